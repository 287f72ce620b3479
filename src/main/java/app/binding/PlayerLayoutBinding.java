/*
 * Inflates the player layout and collects its card, playback buttons, seek bar, time and status
 * texts, list, pager and Lottie view into a binding with a FrameLayout root. The two-argument
 * inflate does the work through a chain of nested null checks. Each step sets id before its
 * lookup, so when a lookup returns null, control falls out of every enclosing if to the final
 * throw with that id. Several containers and texts are required by those checks but are never
 * handed to the constructor. The three-argument overload wraps the two-argument one and attaches
 * the root only after the binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

public final class PlayerLayoutBinding implements ViewBinding {
   /**
    * This is the first view inflate looks up, so a layout without it always fails with a message
    * naming cardView.
    */
   @NonNull
   public final CardView cardView;
   @NonNull
   public final AppCompatButton actionButton;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final ImageButton playButton;
   @NonNull
   public final ImageButton nextButton;
   @NonNull
   public final ImageButton previousButton;
   @NonNull
   public final ImageButton shuffleButton;
   @NonNull
   public final SeekBar seekBar;
   @NonNull
   public final AppCompatButton closeButton;
   @NonNull
   public final ImageButton muteButton;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView durationText;
   /**
    * A LottieAnimationView from the Lottie library, looked up and cast like the platform views.
    */
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView infoText;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final ViewPager2 viewPager;
   @NonNull
   public final TextView footerText;
   /**
    * The only RelativeLayout among the stored views; it is required just before playLayout.
    */
   @NonNull
   public final RelativeLayout contentLayout;
   /**
    * Returned by getRoot; it is the inflated view itself, cast to FrameLayout in inflate.
    */
   @NonNull
   public final FrameLayout root;

   /**
    * headerText comes last both here and in the constructor, even though it is declared after
    * root; field position has no effect on wiring.
    */
   @NonNull
   public final TextView headerText;

   /**
    * Every argument is kept as given, with no checks. The call in inflate must list them in this
    * order. Long runs share the TextView or ImageButton type, so a misordered call would still
    * compile and silently swap views.
    */
   public PlayerLayoutBinding(@NonNull final FrameLayout root, @NonNull final CardView cardView,
         @NonNull final AppCompatButton actionButton, @NonNull final TextView titleText,
         @NonNull final TextView subtitleText, @NonNull final ImageButton playButton,
         @NonNull final ImageButton nextButton, @NonNull final ImageButton previousButton,
         @NonNull final ImageButton shuffleButton, @NonNull final SeekBar seekBar,
         @NonNull final AppCompatButton closeButton, @NonNull final ImageButton muteButton,
         @NonNull final TextView timeText, @NonNull final RecyclerView recyclerView,
         @NonNull final TextView durationText, @NonNull final LottieAnimationView animationView,
         @NonNull final TextView statusText, @NonNull final TextView infoText,
         @NonNull final TextView labelText, @NonNull final ViewPager2 viewPager,
         @NonNull final TextView footerText, @NonNull final RelativeLayout contentLayout,
         @NonNull final TextView headerText) {
      this.root = root;
      this.cardView = cardView;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.playButton = playButton;
      this.nextButton = nextButton;
      this.previousButton = previousButton;
      this.shuffleButton = shuffleButton;
      this.seekBar = seekBar;
      this.closeButton = closeButton;
      this.muteButton = muteButton;
      this.timeText = timeText;
      this.recyclerView = recyclerView;
      this.durationText = durationText;
      this.animationView = animationView;
      this.statusText = statusText;
      this.infoText = infoText;
      this.labelText = labelText;
      this.viewPager = viewPager;
      this.footerText = footerText;
      this.contentLayout = contentLayout;
      this.headerText = headerText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   /**
    * The two-argument inflate never attaches the root, and it returns only when every required id
    * resolves.
    */
   @NonNull
   public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      // parent is used only for layout params; false means this method never attaches, which the
      // three-argument overload handles.
      View view = inflater.inflate(R.layout.player_layout, parent, false);
      // id is assigned before every lookup and never reset, so whichever lookup returns null
      // leaves its own id for the error. If cardView is absent, the message ends in id/cardView.
      int id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(view, id);
      // Each nested if continues only on success. A null at any depth skips all later lookups and
      // the constructor call, and reaches the throw after the closing braces.
      if (cardView != null) {
         // constraintLayout must exist for inflate to succeed, although no field or constructor
         // parameter receives it.
         id = R.id.constraintLayout;
         ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
         if (constraintLayout != null) {
            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
               id = R.id.titleText;
               TextView titleText = ViewBindings.findChildViewById(view, id);
               if (titleText != null) {
                  id = R.id.subtitleText;
                  TextView subtitleText = ViewBindings.findChildViewById(view, id);
                  if (subtitleText != null) {
                     // constraintLayout2, and constraintLayout3 right after it, are presence
                     // checks in the same way; neither is passed on.
                     id = R.id.constraintLayout2;
                     ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, id);
                     if (constraintLayout2 != null) {
                        id = R.id.constraintLayout3;
                        ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, id);
                        if (constraintLayout3 != null) {
                           // playButton must be an ImageButton-compatible view in the layout. The
                           // generic lookup result is cast on assignment, and a mismatch throws
                           // ClassCastException rather than taking the null branch.
                           id = R.id.playButton;
                           ImageButton playButton = ViewBindings.findChildViewById(view, id);
                           if (playButton != null) {
                              id = R.id.nextButton;
                              ImageButton nextButton = ViewBindings.findChildViewById(view, id);
                              if (nextButton != null) {
                                 id = R.id.previousButton;
                                 ImageButton previousButton = ViewBindings.findChildViewById(view, id);
                                 if (previousButton != null) {
                                    id = R.id.shuffleButton;
                                    ImageButton shuffleButton = ViewBindings.findChildViewById(view, id);
                                    if (shuffleButton != null) {
                                       id = R.id.seekBar;
                                       // The SeekBar is returned as inflated; no listener or range
                                       // is set here.
                                       SeekBar seekBar = ViewBindings.findChildViewById(view, id);
                                       if (seekBar != null) {
                                          id = R.id.closeButton;
                                          AppCompatButton closeButton = ViewBindings.findChildViewById(view, id);
                                          if (closeButton != null) {
                                             // playerCard is fetched as a plain View, so any view
                                             // type satisfies it; it only has to exist.
                                             id = R.id.playerCard;
                                             View playerCard = ViewBindings.findChildViewById(view, id);
                                             if (playerCard != null) {
                                                id = R.id.muteButton;
                                                ImageButton muteButton = ViewBindings.findChildViewById(view, id);
                                                if (muteButton != null) {
                                                   id = R.id.timeText;
                                                   TextView timeText = ViewBindings.findChildViewById(view, id);
                                                   if (timeText != null) {
                                                      id = R.id.recyclerView;
                                                      // No adapter or layout manager is set here; the
                                                      // RecyclerView is handed over exactly as inflated.
                                                      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                                      if (recyclerView != null) {
                                                         id = R.id.durationText;
                                                         TextView durationText = ViewBindings.findChildViewById(view, id);
                                                         if (durationText != null) {
                                                            // linearLayout and linearLayout3 are typed as
                                                            // ConstraintLayout. Like the other containers here,
                                                            // they are required but not stored.
                                                            id = R.id.linearLayout;
                                                            ConstraintLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout != null) {
                                                               id = R.id.linearLayout3;
                                                               ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                               if (linearLayout3 != null) {
                                                                  id = R.id.animationView;
                                                                  LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
                                                                  if (animationView != null) {
                                                                     id = R.id.statusText;
                                                                     TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                     if (statusText != null) {
                                                                        // dateText must be found, but the binding has no
                                                                        // field for it; the next stored text after
                                                                        // statusText is infoText.
                                                                        id = R.id.dateText;
                                                                        TextView dateText = ViewBindings.findChildViewById(view, id);
                                                                        if (dateText != null) {
                                                                           id = R.id.infoText;
                                                                           TextView infoText = ViewBindings.findChildViewById(view, id);
                                                                           if (infoText != null) {
                                                                              id = R.id.labelText;
                                                                              TextView labelText = ViewBindings.findChildViewById(view, id);
                                                                              if (labelText != null) {
                                                                                 id = R.id.viewPager;
                                                                                 // The ViewPager2 gets no adapter here, the same as
                                                                                 // the RecyclerView above.
                                                                                 ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                                                                                 if (viewPager != null) {
                                                                                    id = R.id.footerText;
                                                                                    TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                                    if (footerText != null) {
                                                                                       id = R.id.contentLayout;
                                                                                       RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                                                       if (contentLayout != null) {
                                                                                          // playLayout is the last presence-only check; the
                                                                                          // headerText lookup after it is the final view the
                                                                                          // constructor takes.
                                                                                          id = R.id.playLayout;
                                                                                          // The binding is built only after every lookup
                                                                                          // has succeeded.
                                                                                          View playLayout = ViewBindings.findChildViewById(view, id);
                                                                                          if (playLayout != null) {
                                                                                             id = R.id.headerText;
                                                                                             TextView headerText = ViewBindings.findChildViewById(view, id);
                                                                                             if (headerText != null) {
                                                                                                // Arguments follow the constructor's order rather
                                                                                                // than the lookup order: the presence-only views are
                                                                                                // dropped and the rest keep their relative sequence.
                                                                                                // Adding a view therefore means editing the lookup
                                                                                                // chain, this call, the constructor and a field
                                                                                                // together.
                                                                                                return new PlayerLayoutBinding((FrameLayout) view, cardView, actionButton, titleText, subtitleText, playButton, nextButton, previousButton, shuffleButton, seekBar, closeButton, muteButton, timeText, recyclerView, durationText, animationView, statusText, infoText, labelText, viewPager, footerText, contentLayout, headerText);
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the first required view that was not found
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * This overload builds the binding first, then attaches it. Unlike the Pager and Profile
    * inflate methods, a missing view throws here before anything is added to parent.
    */
   @NonNull
   public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Any NullPointerException or ClassCastException from the lookups propagates out of this
      // call unchanged.
      PlayerLayoutBinding binding = inflate(inflater, parent);
      // parent must be non-null when attachToParent is true, since addView is called on it.
      if (attachToParent) {
         parent.addView(binding.getRoot());
      }
      // The binding is returned whether or not it was attached; getRoot is the same view in both
      // cases.
      return binding;
   }
}
