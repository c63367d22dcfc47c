/* A small replacement for the imagezoom library's ImageAttacher, which Maven Central does not serve,
 * written from book's calls: pinch zoom and one-finger drag of an ImageView's picture. */
package com.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageAttacher implements View.OnTouchListener {

	/** Zoom limits, as multiples of the scale at which the layout first fitted the picture. */
	public static float MAX_ZOOM = 3.0f;
	public static float MIN_ZOOM = 1.0f;

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnMatrixChangedListener matrixListener;
	private OnPhotoTapListener photoTapListener;
	private float fittedScale;

	public ImageAttacher(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = matrix.mapRadius(1);
						float zoomed = Math.max(MIN_ZOOM * fittedScale,
								Math.min(MAX_ZOOM * fittedScale, scale * detector.getScaleFactor()));
						matrix.postScale(zoomed / scale, zoomed / scale, detector.getFocusX(), detector.getFocusY());
						changed();
						return true;
					}
				});
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				matrix.postTranslate(-distanceX, -distanceY);
				changed();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				RectF rect = displayRect();
				if (rect.contains(e.getX(), e.getY())) {
					photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
				}
				return true;
			}
		});
		imageView.setOnTouchListener(this);
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		matrixListener = listener;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
			matrix.set(imageView.getImageMatrix());
			fittedScale = matrix.mapRadius(1);
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			imageView.setImageMatrix(matrix);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private RectF displayRect() {
		RectF rect = new RectF(imageView.getDrawable().getBounds());
		matrix.mapRect(rect);
		return rect;
	}

	private void changed() {
		imageView.setImageMatrix(matrix);
		matrixListener.onMatrixChanged(displayRect());
	}
}
