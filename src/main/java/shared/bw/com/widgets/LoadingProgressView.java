/*
 * Draws a horizontal progress bar from two bitmaps, both centred horizontally: the gray bar in
 * full, and the yellow bar clipped to a width in proportion to progress. setProgressValue stores a
 * percentage and asks for a redraw, and onDraw recomputes the clip each time. Height comes from
 * the gray bitmap unless the parent fixes it.
 */
package shared.bw.com.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import shared.resources.com.ResourceIds;
import shared.app.com.utils.BitmapUtil;

public class LoadingProgressView extends View{

	private Bitmap grayBar = null;
	private Bitmap yellowBar = null;
	private Paint paint = null;
	private Rect clipRect = null;

	/**
	 * Read as a percentage from 0 to 100 and used as given.
	 */
	private float progress =0;

	public LoadingProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		paint = new Paint();
		grayBar = BitmapUtil.loadBitmap(getContext(), ResourceIds.DrawableIds.loading_bar_gray);
		yellowBar = BitmapUtil.loadBitmap(getContext(), ResourceIds.DrawableIds.loading_bar_yellow);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The clip's left edge is fixed on the first draw, when getWidth is known.
		if (clipRect==null) {
			initClipRect();
		}
		updateClipRect();

		canvas.drawBitmap(grayBar, (getWidth() - grayBar.getWidth())/2, 0, paint);

		canvas.save();
		canvas.clipRect(clipRect);
		canvas.drawBitmap(yellowBar, (getWidth() - yellowBar.getWidth())/2, 0, paint);
		canvas.restore();
	}

	/**
	 * EXACTLY uses the given size; otherwise the gray bitmap's height is used, capped by an
	 * AT_MOST limit (a 40px bitmap with AT_MOST 30 gives 30).
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		if (specMode == MeasureSpec.EXACTLY) {
			//We were told how big to be
			result = specSize;
		} else {
			//Measure the height
			result = grayBar.getHeight();
			if (specMode == MeasureSpec.AT_MOST) {
				//Respect AT_MOST value if that was what is called for by measureSpec
				result = Math.min(result, specSize);
			}
		}
		
		return result;
	}   

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, height);
    } 
	
	/**
	 * postInvalidate lets this be called off the UI thread.
	 */
	public void setProgressValue(float p) {
		progress = p;
		postInvalidate();
	}

	private void initClipRect() {
		clipRect = new Rect((getWidth() - grayBar.getWidth())/2, 0, 
				(getWidth() - grayBar.getWidth())/2, grayBar.getHeight());
	}

	/**
	 * Only the right edge moves: with a 200px bar and progress 25, r is 50 and right becomes left
	 * + 50. clipRect must already exist, so this relies on initClipRect having run.
	 */
	public void updateClipRect() {
		float width = (float)grayBar.getWidth();

		float r = width * (progress/100);
		
		clipRect.right = (int)(clipRect.left + r);
	}
}
