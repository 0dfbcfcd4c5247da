/*
 * A vertical LinearLayout holding a zoom-in button above a zoom-out button, set to the right edge,
 * that drives the map's zoom. A click calls setZoom. It rounds the current map level to the next
 * whole level up or down, clamps that to the map's zoom range, and updates which button is
 * enabled. It then animates through a MapZoomController about the screen center. updateZoomLevel
 * can be called from any thread: off the main thread it posts to ZoomViewHandler, so button states
 * always change through updateZoom on the view's thread. setMapView must come first. Images for
 * the pressed, normal and disabled states come from resource ids or asset paths, and onLayout
 * sizes each button to 44dp once it has a normal image.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ZoomButton;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ZoomView extends LinearLayout {
  private static final String TAG = "[ZoomView]";
  private Context mContext = null;
  private Handler mHandler = null;
  private MapView mMapView = null;
  /**
   * Minimum zoom level in X and maximum in Y. It is fetched from the map the first time it is
   * needed, then cached and never refreshed.
   */
  private Vector2DF mZoomLevelRange = null;
  /**
   * Forces onLayout to resize the buttons even when the bounds did not change. It is set whenever
   * images are replaced and cleared only once a normal image has sized a button.
   */
  private boolean mNeedLayout = true;

  public ZoomView(Context context) {
    super(context);
    init(context);
  }

  public ZoomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  protected ZoomButton zoomOutButton = null;
  protected ZoomButton zoomInButton = null;
  private Drawable mZoomInNormalImg = null;
  private Drawable mZoomInDisableImg = null;
  private Drawable mZoomInClickedImg = null;

  private Drawable mZoomOutNormalImg = null;
  private Drawable mZoomOutDisableImg = null;
  private Drawable mZoomOutClickedImg = null;
  /**
   * Last level given to updateZoomLevel. updateZoom reads it, possibly later through a posted
   * message.
   */
  private float mZoomLevel = 0;
  /**
   * Created on the first click and reused for every later zoom.
   */
  private MapZoomController mMapZoomController = null;

  private void init(Context context) {
    mContext = context;
    zoomInButton = new ZoomButton(context);
    zoomOutButton = new ZoomButton(context);

    // A held ZoomButton keeps firing clicks, here every 100 ms, so holding a button zooms step
    // after step.
    zoomInButton.setZoomSpeed(100);
    zoomOutButton.setZoomSpeed(100);

    zoomInButton.setLayoutParams((new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));
    zoomOutButton.setLayoutParams((new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));

    setOrientation(VERTICAL);
    setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    // The buttons sit at the right edge.
    setGravity(Gravity.RIGHT);

    // Added in this order, so zoom-in sits above zoom-out in the vertical layout.
    addView(zoomInButton);
    addView(zoomOutButton);

    zoomInButton.setOnClickListener(new OnClickListener(){

      public void onClick(View view) {
        setZoom(true);
      }

    });

    zoomOutButton.setOnClickListener(new OnClickListener(){

      public void onClick(View view) {
        setZoom(false);
      }

    });

    zoomInButton.setOnTouchListener(new OnTouchListener(){

      public boolean onTouch(View view, MotionEvent motionevent) {
        // Actions other than down and up leave the image as it is. Returning false lets the button
        // keep handling the touch, so onClick still fires.
        switch (motionevent.getAction()) {
          default:
            break;

          case MotionEvent.ACTION_DOWN:
            if (mZoomInClickedImg != null)
              zoomInButton.setImageDrawable(mZoomInClickedImg);
            break;

          case MotionEvent.ACTION_UP:
            if (mZoomInClickedImg != null)
              zoomInButton.setImageDrawable(mZoomInNormalImg);
            break;
        }
        return false;
      }

    });

    zoomOutButton.setOnTouchListener(new OnTouchListener(){

      public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
          default:
            break;

          case MotionEvent.ACTION_DOWN:
            zoomOutButton.setImageDrawable(mZoomOutClickedImg);
            break;

          case MotionEvent.ACTION_UP:
            zoomOutButton.setImageDrawable(mZoomOutNormalImg);
            break;
        }
        return false;
      }

    });

    // Bound to the thread that builds this view, which lets updateZoomLevel hand work over from
    // other threads.
    mHandler = new ZoomViewHandler(this);
  }

  private void setZoom(boolean isZoomInAction) {
    // Clicks do nothing until setMapView has been called.
    if (mMapView == null)
      return;
    LantaRio lantaRio = mMapView.getMap();

    float fLevel = lantaRio.getZoomLevel();

    if (mZoomLevelRange == null)
      mZoomLevelRange = lantaRio.getZoomLevelRange();

    if (mMapZoomController == null)
      mMapZoomController = new MapZoomController(lantaRio);

    float toLevel;
    if (isZoomInAction) {
      // 放大
      toLevel = (float) Math.ceil(fLevel + 0.2f);
      // At or past the maximum the target becomes the maximum, and zoom-in is disabled before the
      // animation starts.
      if (toLevel >= mZoomLevelRange.getY()) {
        toLevel = mZoomLevelRange.getY();
        setZoomInBackgroundImg(Type.disabled);
      }
      // Any step in one direction frees the opposite limit, so the other button is enabled again.
      if (!zoomOutButton.isEnabled())
        setZoomOutBackgroundImg(Type.normal);

    } else {
      // 缩小
      toLevel = (float) Math.floor(fLevel - 0.2f);
      if (toLevel <= mZoomLevelRange.getX()) {
        toLevel = mZoomLevelRange.getX();
        setZoomOutBackgroundImg(Type.disabled);
      }
      if (!zoomInButton.isEnabled())
        setZoomInBackgroundImg(Type.normal);
    }

    // The controller is given 0.3 as the duration and the current level, then is asked to zoom to
    // the target.
    mMapZoomController.setAnimationDuration(0.3f);
    mMapZoomController.setZoomLevel(fLevel);

    PointF centerPoint = lantaRio.world2screenNds(lantaRio.getWorldCenterNds());
    // The screen center is rounded to the nearest pixel by adding 0.5 before truncating, so 320.6
    // becomes 321.
    Point point = new Point((int) (centerPoint.x + 0.5f), (int) (centerPoint.y + 0.5f));
    mMapZoomController.zoomToTargetLevelAtPoint(toLevel, point);
  }

  public void setMapView(MapView mapView) {
    mMapView = mapView;
  }

  /**
   * <p>
   * Description:获取插入地图视图中的按钮放大图标. <br>
   * </p>
   *
   * @return ZoomButton
   */
  public ZoomButton getZoomInButton() {
    return zoomInButton;
  }

  /**
   * <p>
   * Description:设置插入地图视图中的按钮放大图标. <br>
   * </p>
   */
  public void setZoomInButton(ZoomButton zoominButton) {
    // Only replaces the field. The given button is not added to this layout and does not get the
    // click and touch listeners set in init.
    zoomInButton = zoominButton;
  }

  /**
   * <p>
   * Description:获取插入地图视图中的按钮缩小图标. <br>
   * </p>
   *
   * @return ZoomButton
   */
  public ZoomButton getZoomOutButton() {
    return zoomOutButton;
  }

  /**
   * <p>
   * Description:设置插入地图视图中的按钮缩小图标. <br>
   * </p>
   */
  public void setZoomOutButton(ZoomButton zoomoutButton) {
    zoomOutButton = zoomoutButton;
  }

  /**
   * <p>
   * Description: 设置放大按钮图片. <br>
   * </p>
   *
   * @param ids
   *          资源Id数组
   * @param states
   *          Type数组
   */
  public void setZoomInBackground(int ids[], int states[]) {

    // Exactly three ids are needed, paired by index with Type values. A repeated state overwrites
    // the earlier one, a state that is left out keeps its old image, and values outside 0 to 2 are
    // skipped.
    if (ids == null || states == null || states.length != ids.length || states.length != 3) {
      Logger.e(TAG, "[setZoomInBackground] -> set background resources failed");
      return;
    }
    for (int j = 0; j < states.length; j++) {
      switch (states[j]) {
        case Type.pressed:
          mZoomInClickedImg = ResourceManager.getDrawable(ids[j]);
          break;

        case Type.normal:
          mZoomInNormalImg = ResourceManager.getDrawable(ids[j]);
          // Only the normal image is shown at once; the pressed and disabled images wait for touch
          // or limit changes.
          zoomInButton.setImageDrawable(mZoomInNormalImg);
          break;

        case Type.disabled:
          mZoomInDisableImg = ResourceManager.getDrawable(ids[j]);
          break;
      }
    }

    // New images may change the button size, so the next layout pass must resize them.
    mNeedLayout = true;
    requestLayout();
  }

  /**
   * <p>
   * Description: 设置缩小按钮图标. <br>
   * </p>
   *
   * @param ids
   *          资源Id数组
   * @param states
   *          Type数组
   */
  public void setZoomOutBackground(int ids[], int states[]) {

    if (ids == null || states == null || ids.length != states.length || ids.length != 3) {
      Logger.e(TAG, "[setZoomOutBackground] -> set background resources failed");
      return;
    }
    for (int j = 0; j < states.length; j++) {
      switch (states[j]) {
        case Type.pressed:
          mZoomOutClickedImg = ResourceManager.getDrawable(ids[j]);
          break;

        case Type.normal:
          mZoomOutNormalImg = ResourceManager.getDrawable(ids[j]);
          zoomOutButton.setImageDrawable(mZoomOutNormalImg);
          break;

        case Type.disabled:
          mZoomOutDisableImg = ResourceManager.getDrawable(ids[j]);
          break;
      }
    }

    mNeedLayout = true;
    requestLayout();
  }

  /**
   * <p>
   * Description: 设置缩小按钮图标. <br>
   * </p>
   *
   * @param paths
   *          图标路径数组
   * @param states
   *          Type数组
   */

  public void setZoomOutBackground(String paths[], int states[]) {
    if (paths == null || states == null || paths.length != states.length || paths.length != 3) {
      Logger.e(TAG, "[setZoomOutBackground] -> set background failed");
      return;
    }

    // Each path is opened from the app's assets. An IOException for one path prints a stack trace
    // and moves on to the next path, leaving that state's image as it was.
    for (int j = 0; j < paths.length; j++) {
      try {
        InputStream is = mContext.getAssets().open(paths[j]);
        switch (states[j]) {
          case Type.pressed:
            mZoomOutClickedImg = Drawable.createFromStream(is, paths[j]);
            break;

          case Type.normal:
            mZoomOutNormalImg = Drawable.createFromStream(is, paths[j]);
            zoomOutButton.setImageDrawable(mZoomOutNormalImg);
            break;

          case Type.disabled:
            mZoomOutDisableImg = Drawable.createFromStream(is, paths[j]);
            break;
        }
        // The stream is closed once the drawable is decoded from it.
        is.close();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }

    mNeedLayout = true;
    requestLayout();
  }

  /**
   * <p>
   * Description: 设置放大按钮图标. <br>
   * </p>
   *
   * @param paths
   *          图标路径数组
   * @param states
   *          Type数组
   */
  public void setZoomInBackground(String paths[], int states[]) {

    if (paths == null || states == null || paths.length != states.length || paths.length != 3) {
      Logger.e(TAG, "[setZoomInBackground] -> set background failed");
      return;
    }
    for (int j = 0; j < paths.length; j++) {
      try {
        InputStream is = mContext.getAssets().open(paths[j]);
        switch (states[j]) {
          case Type.pressed:
            mZoomInClickedImg = Drawable.createFromStream(is, paths[j]);
            break;

          case Type.normal:
            mZoomInNormalImg = Drawable.createFromStream(is, paths[j]);
            zoomInButton.setImageDrawable(mZoomInNormalImg);
            break;

          case Type.disabled:
            mZoomInDisableImg = Drawable.createFromStream(is, paths[j]);
            break;
        }
        is.close();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }

    mNeedLayout = true;
    requestLayout();
  }

  /**
   * <p>
   * Description: 更新地图当前缩放等级. <br>
   * </p>
   *
   * @param level
   *          地图当前缩放等级
   */
  public void updateZoomLevel(float level) {
    // Stored before any hand-off, so a message that runs later reads the newest level even after
    // several quick updates.
    mZoomLevel = level;
    // Button state must change on the main thread, so other threads post message 0, which the
    // handler turns into updateZoom.
    if (Thread.currentThread().getId() != NativeEnv.getMainThreadId()) {
      mHandler.sendEmptyMessage(0);
    } else {
      updateZoom();
    }
  }

  private void updateZoom() {
    // Needs setMapView to have been called if no click has fetched the range yet.
    if (mZoomLevelRange == null)
      mZoomLevelRange = mMapView.getMap().getZoomLevelRange();
    // Only the button at the reached limit is disabled, and the other is enabled again. Between
    // the limits both buttons are enabled again.
    if (mZoomLevel >= mZoomLevelRange.getY()) {
      setZoomInBackgroundImg(Type.disabled);
      if (!zoomOutButton.isEnabled())
        setZoomOutBackgroundImg(Type.normal);
    } else if (mZoomLevel <= mZoomLevelRange.getX()) {
      setZoomOutBackgroundImg(Type.disabled);
      if (!zoomInButton.isEnabled())
        setZoomInBackgroundImg(Type.normal);
    } else {
      if (!zoomInButton.isEnabled())
        setZoomInBackgroundImg(Type.normal);
      if (!zoomOutButton.isEnabled())
        setZoomOutBackgroundImg(Type.normal);
    }
  }

  /**
   * For normal and disabled, the enabled flag always changes even when the matching image is null;
   * in that case the shown image stays as it was. Pressed only swaps the image while the button is
   * enabled.
   */
  private void setZoomInBackgroundImg(int state) {
    switch (state) {
      case Type.pressed:
        if (mZoomInClickedImg != null && zoomInButton.isEnabled())
          zoomInButton.setImageDrawable(mZoomInClickedImg);
        break;

      case Type.normal:
        zoomInButton.setEnabled(true);
        if (mZoomInNormalImg != null)
          zoomInButton.setImageDrawable(mZoomInNormalImg);
        break;

      case Type.disabled:
        zoomInButton.setEnabled(false);
        if (mZoomInDisableImg != null)
          zoomInButton.setImageDrawable(mZoomInDisableImg);
        break;

      default:
        break;
    }
  }

  private void setZoomOutBackgroundImg(int state) {
    switch (state) {
      case Type.pressed:
        if (mZoomOutClickedImg != null && zoomOutButton.isEnabled())
          zoomOutButton.setImageDrawable(mZoomOutClickedImg);
        break;

      case Type.normal:
        zoomOutButton.setEnabled(true);
        if (mZoomOutNormalImg != null)
          zoomOutButton.setImageDrawable(mZoomOutNormalImg);
        break;

      case Type.disabled:
        zoomOutButton.setEnabled(false);
        if (mZoomOutDisableImg != null)
          zoomOutButton.setImageDrawable(mZoomOutDisableImg);
        break;

      default:
        break;
    }
  }

  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Passed on to both buttons, so their own visibility matches this layout.
    zoomInButton.setVisibility(visibility);
    zoomOutButton.setVisibility(visibility);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Enabling this layout enables both buttons even at a zoom limit; the next updateZoom or click
    // sets them back.
    zoomInButton.setEnabled(enabled);
    zoomOutButton.setEnabled(enabled);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Runs when the bounds change or images were replaced. setLayoutParams here asks for another
    // layout pass, in which mNeedLayout is false once an image was found.
    if (changed || mNeedLayout) {
      float densityDpi = getResources().getDisplayMetrics().densityDpi;
      // 44dp in pixels. For example, at 480 dpi this gives 480 * 44 / 160 = 132.
      int width = (int) (densityDpi * 44 / 160);
      LayoutParams para = (LayoutParams) zoomOutButton.getLayoutParams();
      para.height = 0;
      para.width = 0;

      // A button without a normal image gets 0 by 0 and so takes no space.
      if(mZoomOutNormalImg != null) {
        para.width = width;
        para.height = width;
        mNeedLayout = false;
      }
      zoomOutButton.setLayoutParams(para);

      para = (LayoutParams) zoomInButton.getLayoutParams();
      para.height = 0;
      para.width = 0;

      if(mZoomInNormalImg != null) {
        para.width = width;
        para.height = width;
        mNeedLayout = false;

        // The margins go under zoom-in, 15dp at the bottom, which is 45 px at 480 dpi. A
        // horizontal layout also gets 10dp on the right.
        if (getOrientation() == HORIZONTAL) {
          para.setMargins(0, 0, (int) (densityDpi * 10 / 160), (int) (densityDpi * 15 / 160));
        } else {
          para.setMargins(0, 0, 0, (int) (densityDpi * 15 / 160));
        }
      }

      Logger.d(2, TAG, "ZoomInView, width = " + para.width + ", " + "height = " + para.height);
      zoomInButton.setLayoutParams(para);
    }
  }

  /**
   * State codes used in the states arrays of the background setters and by the private image
   * switchers.
   */
  public final class Type {
    public static final int pressed = 0;
    public static final int disabled = 1;
    public static final int normal = 2;
  }

  static class ZoomViewHandler extends Handler {
    /**
     * Weak, so a pending message does not keep a discarded view alive.
     */
    private WeakReference<ZoomView> mZoomView;

    public ZoomViewHandler(ZoomView view) {
      mZoomView = new WeakReference<ZoomView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
      ZoomView zoomView = mZoomView.get();
      // the view may already have been collected
      if (zoomView != null)
        zoomView.updateZoom();
    }
  }
}
