package app.settings;

import androidx.viewpager2.widget.ViewPager2;

import com.norbefen.health_app.MainActivity;

/**
 * PageChangeListener - Selects the tab that matches the given view pager page.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public PageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public final void onPageSelected(int position) {
        this.activity.getTabLayout().selectTab(this.activity.getTabLayout().getTabAt(position), true);
    }
}
