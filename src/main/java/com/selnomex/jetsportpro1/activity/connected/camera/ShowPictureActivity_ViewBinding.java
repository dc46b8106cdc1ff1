/*
 * Fills ShowPictureActivity's bound fields. The constructor looks up the required grid view and
 * reads the title string, and unbind clears the grid reference after the base class unbinds.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.res.Resources;
import android.widget.GridView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class ShowPictureActivity_ViewBinding<T extends ShowPictureActivity>
    extends BaseActivity_ViewBinding<T> {
  public ShowPictureActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails if photo_wall_grid is missing or is not a GridView.
    target.mPhotoWall = finder.findRequiredViewAsType(source, R.id.photo_wall_grid, "field 'mPhotoWall'", GridView.class);
    target.mStrHeadTitle = res.getString(R.string.title_camera_picture);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Only the view reference is dropped; mStrHeadTitle keeps its string.
    target.mPhotoWall = null;
  }
}
