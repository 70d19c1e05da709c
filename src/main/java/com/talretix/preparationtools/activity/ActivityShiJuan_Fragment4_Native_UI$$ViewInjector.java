/*
 * Butter Knife injector that looks up the required view with id progressBar2 in the given source,
 * casts it into the fragment's progressBar field, and sets that field back to null on reset.
 */
package com.talretix.preparationtools.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talretix.preparationtools.R;

public class ActivityShiJuan_Fragment4_Native_UI$$ViewInjector<T extends ActivityShiJuan_Fragment4_Native_UI>
		implements Injector<T> {

	@Override
	public void inject(Finder finder, final T target, Object source) {

		target.progressBar = finder
				.castView(finder.findRequiredView(source, R.id.progressBar2,
						"field 'progressBar2'"), R.id.progressBar2,
						"field 'progressBar2'");
	}

	@Override
	public void reset(T target) {

		target.progressBar = null;
	}
}
