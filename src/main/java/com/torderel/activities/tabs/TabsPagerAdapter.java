/*
 * Gives the poule pager one new fragment for each of its three positions. FragmentPagerAdapter
 * asks for one only when its page is first needed, and the fragment manager passed in keeps it
 * after that.
 */
package com.torderel.activities.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torderel.activities.Tab_ClassementFragment_Activity;
import com.torderel.activities.Tab_ResultsFragment_Activity;
import com.torderel.activities.Tab_StatsFragment_Activity;

/**
 * The three pages of a poule, in the order of its tabs: classement, calendrier, stats.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		// Any index other than 0, 1 or 2 falls through to null. The pager never asks for one,
		// because getCount limits it to three.
		switch (index) {
		case 0:
			return new Tab_ClassementFragment_Activity();
		case 1:
			return new Tab_ResultsFragment_Activity();
		case 2:
			return new Tab_StatsFragment_Activity();
		}
		return null;
	}

	@Override
	public int getCount() {
		// Must stay equal to the number of cases in getItem and to the number of tabs the screen
		// adds.
		return 3;
	}
}
