/*
 * Gives ViewPager2 a new fragment for each page position, with the number of pages fixed when the
 * adapter is built.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * PagerAdapter - One page per tab: 0 Home, 1 Report, 2 Activities, 3 Settings.
 */
public final class PagerAdapter extends FragmentStateAdapter {
    /**
     * ViewPager2 asks for positions from 0 up to tabCount - 1 only.
     */
    public final int tabCount;

    public PagerAdapter(FragmentActivity activity, int tabCount) {
        super(activity);
        this.tabCount = tabCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new ReportFragment();
            case 2:
                return new ActivityChartFragment();
            case 3:
                return new SettingsFragment();
            // Position 0, and any other position not listed above, gets a HomeFragment.
            default:
                return new HomeFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return this.tabCount;
    }
}
