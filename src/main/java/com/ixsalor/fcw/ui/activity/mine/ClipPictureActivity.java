/*
 * Lets the user position a picture and cut a fixed-size square from it. The image named by the
 * intent's data Uri is decoded, centered through an image matrix, then moved by one finger or
 * scaled by a pinch in onTouch. Pressing use captures the whole window's drawing cache and cuts an
 * outputWidth by outputHeight region centered in the clip view, returning it as the "data" extra
 * with RESULT_OK. Decoding, centering or cropping failures end the activity.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.util.DensityUtils;
import com.ixsalor.fcw.util.ImageUtil;
import com.ixsalor.fcw.widget.ClipView;

/**
 * 图片剪切界面
 */
public class ClipPictureActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private final static String TAG = ClipPictureActivity.class.getSimpleName();

    /**
     * 默认输出期望宽度
     */
    private final static int DEFAULT_OUTPUT_WIDTH = 300;

    /**
     * 默认输出期望高度
     */
    private final static int DEFAULT_OUTPUT_HEIGHT = 300;

    /**
     * 不进行缩放
     */
    private static final int MODE_NONE = 0;

    /**
     * 拖动
     */
    private static final int MODE_DRAG = 1;

    /**
     * 控制缩放
     */
    private static final int MODE_ZOOM = 2;

    /**
     * 缩放上限，超过则还原
     */
    private static final float MAX_SCALE = 20f;



    /**
     * 源头
     */
    private Uri sourceUri;

    /**
     * 源图片
     */
    private ImageView pictureView;

    /**
     * 左侧返回
     */
    private RelativeLayout backLayout;
    /**
     * title
     */
    private TextView titleView;

    /**
     * 右侧
     */
    private TextView confirmView;

    //////////////////////////////// OutputSize /////////////////////////////////////

    /**
     * 输出图片期望宽度
     */
    private int outputWidth = DEFAULT_OUTPUT_WIDTH;

    /**
     * 输出图片期望高度
     */
    private int outputHeight = DEFAULT_OUTPUT_HEIGHT;


    /**
     * 当前图像操作模式
     */
    private int mode = MODE_NONE;

    /**
     * 第一次移动的起点坐标
     */
    private PointF startPoint = new PointF();

    /**
     * 缩放中心
     */
    private PointF midPoint = new PointF();
    /**
     * Finger distance when the second finger touched; each zoom move scales by the current
     * distance divided by this one.
     */
    private float oldDist = 1f;

    private Bitmap sourceBitmap;

    private DisplayMetrics displayMetrics;

    /**
     * Both bar heights are measured by readStatusBarHeight right before each crop and added to the
     * crop's vertical offset.
     */
    private int statusBarHeight;

    private int titleBarHeight;

    private Matrix imageMatrix = new Matrix();

    /**
     * Snapshot of imageMatrix at gesture start; each move restarts from it, so offsets and scales
     * are measured from the start rather than added up event by event.
     */
    private Matrix savedMatrix = new Matrix();

    private ClipView clipView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_head_image_cut);

        // The Uri must be read first, because initViews decodes the bitmap from it.
        readIntentData();
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.txt_photo_preview);


        confirmView = (TextView) findViewById(R.id.tv_right);
        confirmView.setText(R.string.txt_use);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
        backLayout.setOnClickListener(this);


        pictureView = (ImageView) findViewById(R.id.src_pic);

        // 初始化原图
        sourceBitmap = ImageUtil.decodeSampledBitmap(this, sourceUri);
        if (sourceBitmap == null) {
            Toast.makeText(this, getString(R.string.txt_loaded_bitmap_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
        pictureView.setImageBitmap(sourceBitmap);
        pictureView.setOnTouchListener(this);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        centerImage();

        pictureView.setImageMatrix(imageMatrix);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        sourceUri = intent.getData();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {


        // Masking drops the pointer index bits, so a second finger going down or up matches the
        // POINTER cases whichever finger it is.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(motionEvent.getX(), motionEvent.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture; the remaining finger moves nothing until a
                // fresh ACTION_DOWN.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    imageMatrix.set(savedMatrix);
                    // The offset is the total since ACTION_DOWN: down at (100, 200) and a move to
                    // (130, 180) translates the saved matrix by (30, -20).
                    imageMatrix.postTranslate(motionEvent.getX() - startPoint.x, motionEvent.getY() - startPoint.y);
                } else if (mode == MODE_ZOOM) {
                    float newDistance = spacing(motionEvent);
                    // Fingers closer than 10 pixels are ignored, which keeps the ratio from
                    // jumping; with oldDist 100 and a new distance of 150 the image scales by 1.5
                    // about the midpoint.
                    if (newDistance > 10f) {
                        imageMatrix.set(savedMatrix);
                        float scale = newDistance / oldDist;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(motionEvent);
                // Zoom starts only when the two fingers are over 10 pixels apart; otherwise the
                // mode stays as it was.
                if (spacing(motionEvent) > 10f) {
                    savedMatrix.set(imageMatrix);
                    midPoint(midPoint, motionEvent);
                    mode = MODE_ZOOM;
                }
        }
        // Runs after every event, so an over-limit zoom is undone before the matrix is shown.
        limitScale();
        pictureView.setImageMatrix(imageMatrix);
        return true;
    }

    private void limitScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // values[0] is the x scale, since the matrix holds only scale and translation here. Past
        // MAX_SCALE the matrix falls back to the one saved when zoom began: a saved scale of 5 and
        // a pinch ratio of 5 give 25, which returns to 5.
        if (mode == MODE_ZOOM) {
            if (values[0] > MAX_SCALE) {
                imageMatrix.set(savedMatrix);
            }
        }
    }

    /**
     * 居中显示图片
     */
    private void centerImage() {
        moveToCenter(true, true);
    }

    /**
     * 按屏幕尺寸平移图片，使其居中或贴边
     *
     * @param isHorizontalCenter
     * @param isVirticalCenter
     */
    protected void moveToCenter(boolean isHorizontalCenter, boolean isVirticalCenter) {
        // Maps the bitmap bounds through the current matrix to find where it is drawn, then per
        // axis centers it when smaller than the screen or pulls a gapped edge flush when larger.
        // Example: an 800 pixel high image at top 0 on a 1920 pixel screen gets deltaY = (1920 -
        // 800) / 2 - 0 = 560.
        float deltaX = 0.0f, deltaY = 0.0f;
        Matrix matrix = new Matrix();
        matrix.set(imageMatrix);
        try {
            RectF rect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            matrix.mapRect(rect);
            float originHeight = rect.height();
            float originWidth = rect.width();
            if (isVirticalCenter) {
                int screenHeight = displayMetrics.heightPixels;
                if (originHeight < screenHeight) {
                    deltaY = (screenHeight - originHeight) / 2.0F - rect.top;
                } else if (rect.top > 0) {
                    deltaY = -rect.top;
                } else if (rect.bottom < screenHeight) {
                    deltaY = pictureView.getHeight() - rect.bottom;
                }
            }
            if (isHorizontalCenter) {
                int screenWidth = displayMetrics.widthPixels;
                if (originWidth < screenWidth) {
                    deltaX = (screenWidth - originWidth) / 2.0F - rect.left;

                } else if (rect.left > 0) {
                    deltaX = -rect.left;
                } else if (rect.right < screenWidth) {
                    deltaX = screenWidth - rect.right;
                }
            }
            imageMatrix.postTranslate(deltaX, deltaY);
        } catch (Exception e) {
            // Any failure here, such as a bitmap that was not decoded, ends the activity.
            finish();
        }
    }

    /**
     * 两指间距
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Example: pointers at (0, 0) and (30, 40) give sqrt(900 + 1600) = 50. The event must
        // carry at least two pointers.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 中点的公式
     *
     * @param point
     * @param event
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_right:
                Bitmap bitmap = cropBitmap();
                // A null crop sets no result, so the caller sees the default cancelled result; the
                // page closes either way.
                if (bitmap != null) {
                    Intent intent = new Intent();
                    intent.putExtra("data", bitmap);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    /**
     * 进行图片剪切
     *
     * @return
     */
    private Bitmap cropBitmap() {
        Bitmap bitmap = null;
        readStatusBarHeight();
        Bitmap captureBitmap = captureDecorView();
        // Exactly one retry; a second null skips the crop and returns null.
        if (captureBitmap == null) {
            // 可能会失败 得重刷一次
            captureBitmap = captureDecorView();
        }
        if (captureBitmap != null) {
            clipView = (ClipView) findViewById(R.id.clipview);
            clipView.setmOutputX(outputWidth);
            clipView.setmOutputY(outputHeight);
            // 剪切出图片
            int width = clipView.getWidth();
            int height = clipView.getHeight();
            try {
                // The capture covers the whole window while the clip view's size is its own, so
                // the bar heights and 48dp shift the centered rectangle into window coordinates.
                // Example: a 1080 by 1600 clip view with 300 by 300 output starts at x 390 and y
                // 650 plus those offsets. A rectangle outside the capture throws, which ends the
                // activity and returns null.
                bitmap = Bitmap.createBitmap(
                        captureBitmap,
                        (width - outputWidth) / 2,
                        (height - outputHeight) / 2 + titleBarHeight + statusBarHeight + DensityUtils.dip2px(KXCApplication.getAppContext(), 48.0F),  // 这里把头部也切掉 因为是取中间部分
                        outputWidth,
                        outputHeight
                );
            } catch (Exception e) { // 异常直接关闭
                finish();
            }

        }
        return bitmap;
    }

    /**
     * 读取状态栏和标题栏高度
     */
    private void readStatusBarHeight() {
        Rect scanningFrameRect = new Rect();
        getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(scanningFrameRect);
        // The visible frame's top is the status bar height; the content view's top minus it is the
        // title bar height.
        statusBarHeight = scanningFrameRect.top;
        titleBarHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() - statusBarHeight;
        Log.v("debug", "statusBarHeight = " + statusBarHeight + ", titleBarHeight = " + titleBarHeight);
    }

    /**
     * 截取整个窗口的绘制缓存
     *
     * @return
     */
    private Bitmap captureDecorView() {
        View decorView = getWindow().getDecorView();
        Bitmap bitmap = null;
        if (decorView != null) {
            // The cache is enabled and built on the decor view, so the returned bitmap shows
            // everything currently drawn, including the picture at its present matrix.
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            bitmap = decorView.getDrawingCache();
        }
        return bitmap;
    }
}
