/*
 * Forwards each click that the DebouncingOnClickListener base lets through to openResource on the
 * target screen; the injector attaches it to the open button during inject.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Chat_ResourceFileReview$$ViewInjector$1 extends DebouncingOnClickListener {
    final Chat_ResourceFileReview$$ViewInjector injector;
    final Chat_ResourceFileReview target;

    Chat_ResourceFileReview$$ViewInjector$1(Chat_ResourceFileReview$$ViewInjector injector, Chat_ResourceFileReview target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.openResource();
    }
}
