/*
 * Groups a WebView and an ImageView under a ConstraintLayout; the constructor is the only way
 * these views arrive, so callers must find them first.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final WebView webView;

   public WebViewLayoutBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ImageView imageView,
         @NonNull final WebView webView) {
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.webView = webView;
   }

   @Override
   @NonNull
   public View getRoot() {
      // The root here is rootLayout, since this class keeps no separate root field.
      return rootLayout;
   }
}
