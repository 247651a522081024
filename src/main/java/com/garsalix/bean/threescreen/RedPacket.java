/*
 * Holds a packet's x and y as doubles and its bitmap, all with getters and setters, plus a coin
 * count that can be set but is not read here.
 */
package com.garsalix.bean.threescreen;

import android.graphics.Bitmap;

import com.lexuecloud.R;

/**
 * One falling packet of the red packet rain: its position, picture and the coins it holds.
 */
public class RedPacket {

    private double x;
    private double y;
    private Bitmap bitmap;
    private int goldCoinCount;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the same drawable for every packet, whatever bitmap is set.
     */
    public int getRes() {
        return R.drawable.red_packet;
    }

    public void setGoldCoinCount(int goldCoinCount) {
        this.goldCoinCount = goldCoinCount;
    }
}
