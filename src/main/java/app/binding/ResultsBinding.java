/*
 * Turns one inflated layout into a holder of fifty final view references, so callers reach each
 * child through a field instead of repeated lookups. The three-argument inflate delegates to the
 * two-argument one, which inflates the layout without attaching it and then looks up each required
 * child id in a fixed sequence. Every lookup must succeed: the first missing id aborts the
 * sequence and is reported by resource name in a NullPointerException. Only when all checks pass
 * are the found views, plus a nested ProgressItemBinding built from an included view, handed to
 * the constructor, whose root is the inflated FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Fields are public and final and are assigned once in the constructor; includedBlock is the only
 * one that holds a binding rather than a view.
 */
public final class ResultsBinding implements ViewBinding {
 @NonNull public final TextView authorText;
 @NonNull public final TextView countText;
 @NonNull public final TextView dateText;
 @NonNull public final TextView statusText;
 @NonNull public final AppCompatButton continueBtn;
 @NonNull public final TextView captionText5;
 @NonNull public final TextView priceText;
 @NonNull public final CardView headerCard;
 @NonNull public final LinearLayout bottomLayout;
 @NonNull public final TextView infoText12;
 @NonNull public final FrameLayout rootLayout;
 @NonNull public final FlowLayout tagsLayout;
 @NonNull public final RecyclerView recyclerList;
 @NonNull public final TextView infoText6;
 @NonNull public final CardView footerCard;
 @NonNull public final FlowLayout chipsLayout;
 @NonNull public final TextView captionText3;
 @NonNull public final TextView captionText1;
 @NonNull public final TextView footerText;
 @NonNull public final TextView infoText9;
 @NonNull public final TextView timeText;
 @NonNull public final TextView captionText2;
 @NonNull public final TextView tagText;
 @NonNull public final TextView infoText10;
 /**
  * Declared as plain View, so callers must cast to reach anything beyond View methods; the same
  * holds for searchButton and bottomDivider.
  */
 @NonNull public final View overlayView;
 @NonNull public final SearchView searchView;
 @NonNull public final TextView infoText1;
 @NonNull public final TextView captionText4;
 @NonNull public final TextView infoText4;
 @NonNull public final TextView linkText;
 @NonNull public final ImageView leftIcon;
 @NonNull public final TextView infoText3;
 @NonNull public final ListView listView;
 @NonNull public final TextView infoText5;
 @NonNull public final ImageView badgeImage;
 @NonNull public final View searchButton;
 @NonNull public final TextView infoText8;
 @NonNull public final TextView subtitleText;
 @NonNull public final TextView noteText;
 @NonNull public final TextView infoText2;
 @NonNull public final TextView ratingText;
 @NonNull public final TextView infoText11;
 @NonNull public final ProgressItemBinding includedBlock;
 @NonNull public final TextView codeText;
 @NonNull public final View bottomDivider;
 @NonNull public final TextView summaryText;
 @NonNull public final ImageView rightIcon;
 @NonNull public final TextView titleText;
 @NonNull public final TextView infoText7;
 @NonNull public final ImageView backButton;
 /**
  * Parameters come in a different order from the field declarations, and inflate passes them by
  * position. With this many TextView parameters, swapping two arguments still compiles and
  * silently binds the wrong view, so edit the call and this list together.
  */
 public ResultsBinding(@NonNull FrameLayout rootLayout, @NonNull View overlayView,
     @NonNull ImageView leftIcon, @NonNull ImageView badgeImage,
     @NonNull AppCompatButton continueBtn, @NonNull CardView headerCard,
     @NonNull View searchButton, @NonNull TextView authorText, @NonNull TextView countText,
     @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView captionText5,
     @NonNull TextView priceText, @NonNull ListView listView, @NonNull TextView infoText12,
     @NonNull CardView footerCard, @NonNull RecyclerView recyclerList,
     @NonNull SearchView searchView, @NonNull TextView infoText6, @NonNull TextView captionText3,
     @NonNull TextView captionText1, @NonNull TextView footerText, @NonNull TextView infoText9,
     @NonNull TextView timeText, @NonNull TextView captionText2, @NonNull TextView tagText,
     @NonNull TextView infoText10, @NonNull TextView infoText1, @NonNull TextView captionText4,
     @NonNull TextView infoText4, @NonNull TextView linkText, @NonNull TextView infoText3,
     @NonNull TextView infoText5, @NonNull TextView infoText8, @NonNull TextView subtitleText,
     @NonNull TextView noteText, @NonNull TextView infoText2, @NonNull TextView ratingText,
     @NonNull FlowLayout tagsLayout, @NonNull FlowLayout chipsLayout,
     @NonNull ProgressItemBinding includedBlock, @NonNull LinearLayout bottomLayout,
     @NonNull View bottomDivider, @NonNull TextView infoText11, @NonNull TextView codeText,
     @NonNull TextView summaryText, @NonNull TextView titleText, @NonNull TextView infoText7,
     @NonNull ImageView rightIcon, @NonNull ImageView backButton) {
    // Plain assignments; nothing here checks that the views come from the same tree.
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.leftIcon = leftIcon;
    this.badgeImage = badgeImage;
    this.continueBtn = continueBtn;
    this.headerCard = headerCard;
    this.searchButton = searchButton;
    this.authorText = authorText;
    this.countText = countText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.captionText5 = captionText5;
    this.priceText = priceText;
    this.listView = listView;
    this.infoText12 = infoText12;
    this.footerCard = footerCard;
    this.recyclerList = recyclerList;
    this.searchView = searchView;
    this.infoText6 = infoText6;
    this.captionText3 = captionText3;
    this.captionText1 = captionText1;
    this.footerText = footerText;
    this.infoText9 = infoText9;
    this.timeText = timeText;
    this.captionText2 = captionText2;
    this.tagText = tagText;
    this.infoText10 = infoText10;
    this.infoText1 = infoText1;
    this.captionText4 = captionText4;
    this.infoText4 = infoText4;
    this.linkText = linkText;
    this.infoText3 = infoText3;
    this.infoText5 = infoText5;
    this.infoText8 = infoText8;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.infoText2 = infoText2;
    this.ratingText = ratingText;
    this.tagsLayout = tagsLayout;
    this.chipsLayout = chipsLayout;
    this.includedBlock = includedBlock;
    this.bottomLayout = bottomLayout;
    this.bottomDivider = bottomDivider;
    this.infoText11 = infoText11;
    this.codeText = codeText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.infoText7 = infoText7;
    this.rightIcon = rightIcon;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the inflated view itself, so adding it to a parent brings every looked-up child
    // with it.
    return rootLayout;
  }

  /**
   * Inflates and binds but never attaches; the caller is responsible for adding getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent without adding it; with a null parent the root gets no params from a
    // container.
    View rootView = inflater.inflate(2131558553, parent, false);
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, and the error below can name it.
    int id;
    // Any break leaves this block and skips the return, falling through to the exception. The
    // lookups run in order and stop at the first failure, so only that one id is reported even if
    // several views are absent.
    missingId: {
      id = 2131361848;
      // findChildViewById searches below rootView and returns null when nothing carries the id.
      // The generic result is cast to the declared type, so a view of another type at that id
      // fails with ClassCastException instead of the missing-view error.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131362544;
      // ImageView lookups accept any ImageView subclass at the id.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131362545;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362605;
      // An AppCompatButton is required here; a plain Button with the same id would be found but
      // would fail the assignment cast.
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field
      id = 2131362608;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362609;
      // Fourteen ids in this method are tested this way. Deleting any of them from the layout
      // breaks inflate even though no code reads those views afterwards.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362612;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362753;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131362775;
      // Typed as View, so any view class at this id passes; only its presence is enforced.
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131362786;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131362844;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362861;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362911;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362999;
      // Checked only for existence; the found view is discarded.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363010;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363128;
      TextView captionText5 = ViewBindings.findChildViewById(rootView, id);
      if (captionText5 == null) {
        break missingId;
      }

      id = 2131363129;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363265;
      // ListView and recyclerList are both required, and each needs its adapter set by the caller,
      // since this binding sets none.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363271;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363518;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363530;
      TextView infoText12 = ViewBindings.findChildViewById(rootView, id);
      if (infoText12 == null) {
        break missingId;
      }

      id = 2131363650;
      CardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = 2131363652;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast sits between lookups and runs only once the earlier checks pass. If the layout's
      // top element is not a FrameLayout, this throws ClassCastException rather than the
      // missing-view exception.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = 2131363655;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363658;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131363659;
      // This is the framework SearchView from android.widget, not the AppCompat one; a layout
      // using the AppCompat class under this id would fail the cast.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131363729;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = 2131363730;
      TextView captionText3 = ViewBindings.findChildViewById(rootView, id);
      if (captionText3 == null) {
        break missingId;
      }

      id = 2131363731;
      TextView captionText1 = ViewBindings.findChildViewById(rootView, id);
      if (captionText1 == null) {
        break missingId;
      }

      id = 2131363732;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363733;
      TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
      if (infoText9 == null) {
        break missingId;
      }

      id = 2131363734;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131363735;
      TextView captionText2 = ViewBindings.findChildViewById(rootView, id);
      if (captionText2 == null) {
        break missingId;
      }

      id = 2131363736;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131363737;
      TextView infoText10 = ViewBindings.findChildViewById(rootView, id);
      if (infoText10 == null) {
        break missingId;
      }

      id = 2131363738;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = 2131363739;
      TextView captionText4 = ViewBindings.findChildViewById(rootView, id);
      if (captionText4 == null) {
        break missingId;
      }

      id = 2131363740;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = 2131363741;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131363742;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = 2131363743;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = 2131363744;
      TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
      if (infoText8 == null) {
        break missingId;
      }

      id = 2131363745;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363746;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363747;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = 2131363748;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131363749;
      // FlowLayout comes from the org.apmem.tools.layouts library; tagsLayout and chipsLayout must
      // both be that class or a subclass.
      FlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131363750;
      FlowLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipsLayout == null) {
        break missingId;
      }

      id = 2131363751;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363835;
      // Only the presence of the included view is checked here. The field receives the result of
      // ProgressItemBinding.bind on it, not the view itself.
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // bind runs right away, before the lookups that follow, so whatever it does happens before
      // the later ids here are checked.
      ProgressItemBinding binding_includedBlock = ProgressItemBinding.bind(includedBlock);

      id = 2131363928;
      // Must be a LinearLayout or subclass; a different ViewGroup at this id fails the cast.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131364031;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364043;
      TextView infoText11 = ViewBindings.findChildViewById(rootView, id);
      if (infoText11 == null) {
        break missingId;
      }

      id = 2131364054;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364075;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = 2131364099;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131364192;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364257;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364271;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364339;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = 2131364461;
      // Last presence-only check; after it only rightIcon and backButton remain.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364510;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The id comes from the generated R class rather than a literal; the lookup and failure
      // handling are the same as for the others.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Arguments follow the constructor's
      // parameter order, with binding_includedBlock passed in place of the raw included view.
      return new ResultsBinding(rootLayout, overlayView, leftIcon, badgeImage, continueBtn,
          headerCard, searchButton, authorText, countText, dateText, statusText, captionText5,
          priceText, listView, infoText12, footerCard, recyclerList, searchView, infoText6,
          captionText3, captionText1, footerText, infoText9, timeText, captionText2, tagText,
          infoText10, infoText1, captionText4, infoText4, linkText, infoText3, infoText5,
          infoText8, subtitleText, noteText, infoText2, ratingText, tagsLayout, chipsLayout,
          binding_includedBlock, bottomLayout, bottomDivider, infoText11, codeText, summaryText,
          titleText, infoText7, rightIcon, backButton);
    }
    // id still holds the value of the failed lookup. getResourceName turns it into the
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling layout problems must catch NullPointerException; the message carries the
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

 /**
  * Adds optional attaching on top of the two-argument inflate: inflation itself never attaches,
  * and attaching happens afterwards through addView.
  */
 @NonNull
 public static ResultsBinding inflate(@NonNull LayoutInflater inflater,
   @Nullable ViewGroup parent, boolean attachToParent) {
  // Because this delegates, the same missing-view exception reaches callers of this overload
  // before any attaching happens.
  ResultsBinding binding = inflate(inflater, parent);
  if (attachToParent) {
   // parent must be non-null when attachToParent is true, since addView is called on it directly;
   // with false, parent may be null.
   parent.addView(binding.getRoot());
  }
  return binding;
 }
}
