/*
 * Hands the static icon list filled by AISNewDialog2.setupDialog to a ViewPager, one ImageView per
 * bitmap, adding each view to the pager when it is created and removing it when it is destroyed.
 */
package com.gameimax.dialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

public class MorePagerAdapter2 extends PagerAdapter {
	Context context;

	public MorePagerAdapter2(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Throws if setupDialog never completed, since the list is then null.
		return AISNewDialog2.moreImagesList.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView image = new ImageView(context);
		image.setImageBitmap(AISNewDialog2.moreImagesList.get(position));
		((ViewPager) container).addView(image);
		return image;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
