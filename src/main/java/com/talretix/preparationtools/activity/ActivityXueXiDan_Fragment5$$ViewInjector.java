/*
 * Binds the fragment's WebView, progress bar and custom-view container from the inflated layout by
 * id. A missing required view makes inject fail with the quoted field name. reset clears the three
 * fields again.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class ActivityXueXiDan_Fragment5$$ViewInjector<T extends ActivityXueXiDan_Fragment5>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.webView = ((WebView)finder.castView((View)finder.findRequiredView(source, 2131690323, "field 'wv_Show_Document'"), 2131690323, "field 'wv_Show_Document'"));
    target.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131689660, "field 'progressBar2'"), 2131689660, "field 'progressBar2'"));
    target.customViewContainer = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131690329, "field 'customViewContainer'"), 2131690329, "field 'customViewContainer'"));
  }

  /**
   * Nulls the three bound fields so the target keeps no references to a discarded view tree.
   */
  public void reset(T target)
  {
    target.webView = null;
    target.progressBar = null;
    target.customViewContainer = null;
  }
}
