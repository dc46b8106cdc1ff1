/*
 * Pairs an int drawable id with a checked flag. Both come from the constructor, each can be
 * changed later through its setter, and toString prints both.
 */
package com.selnomex.jetsportpro1.modle;

public class ImageState {
    public ImageState(int drawableID, boolean isCheck) {
        this.drawableID = drawableID;
        this.isCheck = isCheck;
    }

    /**
     * A plain int, with no check that it names an existing resource.
     */
    private int drawableID;
    private boolean isCheck;

    public int getDrawableID() {
        return drawableID;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        return "ImageState{" +
                "drawableID=" + drawableID +
                ", isCheck=" + isCheck +
                '}';
    }
}
