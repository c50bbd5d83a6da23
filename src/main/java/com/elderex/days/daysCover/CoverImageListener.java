/*
 * Stops the loading spinner of one cover row when its Glide image request finishes, whether the
 * load succeeds or fails.
 */
package com.elderex.days.daysCover;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public class CoverImageListener implements RequestListener {
    public final ObjectAnimator animator;
    public final CoverListFragment.CoverAdapter.CoverViewHolder holder;

    public CoverImageListener(CoverListFragment.CoverAdapter adapter, ObjectAnimator animator, CoverListFragment.CoverAdapter.CoverViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Both outcomes cancel the looping animator and hide the loading view.
        animator.cancel();
        holder.loadingView.setVisibility(View.GONE);
        // Returning false leaves the target to Glide, which then shows the error drawable set on
        // the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        animator.cancel();
        holder.loadingView.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded image into the target with the request's
        // cross-fade.
        return false;
    }
}
