/*
 * Builds the pages of a tabbed order screen, one page per tab entity. The page at position 3 is
 * the refund list. Every other position gets an order list fragment created with the type that
 * getTabType maps from its position. FragmentPagerAdapter calls getItem only when it holds no
 * fragment for a position, so getItem acts as a factory rather than a lookup.
 */
package com.garsalix.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.order.view.OrderListFragment;
import com.garsalix.order.view.RefundListFragment;

import java.util.ArrayList;

/**
 *  订单分类列表适配器
 */
public class OrderListFragmentAdapter extends FragmentPagerAdapter{

    private ArrayList<CustomTabEntity> tabEntities;

    public OrderListFragmentAdapter(FragmentManager fm,ArrayList<CustomTabEntity> tabEntities) {
        super(fm);
        this.tabEntities = tabEntities;
    }

    @Override
    public int getCount() {
        return tabEntities == null ? 0:tabEntities.size();
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 3) {
            return RefundListFragment.newInstance();
        }else {
            return OrderListFragment.newInstance(getTabType(position));
        }
    }

    private int getTabType(int position) {
        // Maps positions 0, 1 and 2 to types 1, 3 and 4; positions outside the switch give 0.
        int type = 0;
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 5;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }
}
