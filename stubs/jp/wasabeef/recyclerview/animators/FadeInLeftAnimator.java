/*
 * Stand-in for FadeInLeftAnimator of the recyclerview-animators library (jp.wasabeef, not served
 * by the registry): an added row fades in while it slides in from the left by a quarter of its
 * width; the other animations are the support library's defaults.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class FadeInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean scheduled = super.animateAdd(holder);
        holder.itemView.setTranslationX(-holder.itemView.getWidth() * 0.25f);
        return scheduled;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        item.itemView.animate().translationX(0).setDuration(getAddDuration());
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.setTranslationX(0);
    }
}
