/*
 * Shows the photo URLs passed in under the "URL" extra in a swipeable ViewPager, with a
 * "current/total" page counter and a back area that closes the screen. onCreate loads the list
 * before building the views, because both the pager adapter and the counter read photoUrls.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.adapter.TabPagerAdapter;

import java.util.ArrayList;

/**
 * 查看大照片Activity
 */

public class BigPhotoActivity extends AppCompatActivity {

    private LinearLayout backLayout;//返回

    private TextView pageNumText;//照片当前页数
    private ViewPager viewPager;//照片显示ViewPager

    /**
     * Filled once in loadPhotoUrls and read by both the pager adapter and the page counter. Its
     * size is the total shown in the counter.
     */
    private ArrayList<String> photoUrls;//照片链接集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        loadPhotoUrls();
        initViews();
    }

    /**
     * 获取从上一页传过来的需要查看的照片集合
     */
    private void loadPhotoUrls() {
        // Unchecked cast of the serializable extra, so the caller must put an ArrayList<String>
        // under "URL".
        photoUrls = (ArrayList<String>) getIntent().getSerializableExtra("URL");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //返回
        backLayout=(LinearLayout)findViewById(R.id.llBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //照片当前页
        pageNumText=(TextView)findViewById(R.id.tv_num);

        //照片显示页
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),photoUrls);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs repeatedly while a page is dragged, with position as the zero-based index
                // of the leftmost visible page. With 5 URLs and the second page showing, it writes
                // "2/5". The counter is only written here, so it keeps the layout's own text until
                // the first scroll event.
                pageNumText.setText(String.valueOf(position+1)+"/"+photoUrls.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
