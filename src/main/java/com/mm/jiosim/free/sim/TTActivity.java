/*
 * Shows a toolbar with a back arrow and a "preview" title above a ViewPager, then binds the page
 * indicator to that pager. The arrow calls onBackPressed, which finishes the screen. The pager
 * gets one centred TextView per entry of the preview_pages string array. The adapter is set before
 * the indicator is bound, because the DotPageIndicator in this layout reads the adapter's count as
 * it binds.
 */
package com.mm.jiosim.free.sim;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.PageIndicator;

/**
 * Preview screen that Exit opens: the steps of the app, a page each, with a page indicator under
 * them. Back returns to Exit.
 */
public class TTActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt);

        ImageView imageView_tool = (ImageView) findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);
        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tool_text)).setText(R.string.preview);

        // Final so the anonymous adapter can read it. Its length sets the page count and, through
        // the indicator, the number of dots.
        final String[] pages = getResources().getStringArray(R.array.preview_pages);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Must come before setViewPager on the indicator, whose notifyDataSetChanged calls
        // getAdapter().getCount() and would find no adapter yet.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity test is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand as the pager nears them. Each view is added to the
                // container here and removed again in destroyItem.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                // With no unit given, the size is in scaled pixels (sp).
                page.setTextSize(22);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ((PageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
    }
}
