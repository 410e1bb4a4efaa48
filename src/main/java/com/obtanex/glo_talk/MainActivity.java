/*
 * Builds the home screen by binding a tab strip to a paged view of the home pages.
 */
package com.obtanex.glo_talk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.obtanex.glo_talk.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Home screen: the main menu, leaderboard and account pages behind three tabs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager fills the tabs from the adapter's page titles, so the tab texts
        // depend on ViewPagerAdapter.
        tabs.setupWithViewPager(viewPager);
    }
}
