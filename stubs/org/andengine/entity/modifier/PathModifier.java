/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/** Moves its entity through the path's points at even speed over the given seconds. */
public class PathModifier implements IEntityModifier {
	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mListener;
	private float mElapsed;
	private int mWaypoint = -1;
	private boolean mFinished;

	/**
	 * There is no point-count check: a path of fewer than two points leaves the entity unmoved
	 * here, where AndEngine's PathModifier throws IllegalArgumentException.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IPathModifierListener pListener) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (this.mWaypoint < 0) {
			this.mListener.onPathStarted(this, pEntity);
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mElapsed);
		this.mElapsed += used;
		final int segments = this.mPath.mXs.size() - 1;
		float distance = this.mPath.getLength() * (this.mDuration > 0 ? this.mElapsed / this.mDuration : 1);
		int segment = 0;
		while (segment < segments - 1 && distance > this.mPath.getSegmentLength(segment)) {
			distance -= this.mPath.getSegmentLength(segment);
			segment++;
		}
		while (this.mWaypoint < segment) {
			if (this.mWaypoint >= 0) {
				this.mListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
			}
			this.mWaypoint++;
			this.mListener.onPathWaypointStarted(this, pEntity, this.mWaypoint);
		}
		if (segments >= 1) {
			final float length = this.mPath.getSegmentLength(segment);
			final float t = length > 0 ? Math.min(1, distance / length) : 1;
			final float x0 = this.mPath.mXs.get(segment), y0 = this.mPath.mYs.get(segment);
			pEntity.setPosition(x0 + (this.mPath.mXs.get(segment + 1) - x0) * t, y0 + (this.mPath.mYs.get(segment + 1) - y0) * t);
		}
		if (this.mElapsed >= this.mDuration) {
			this.mFinished = true;
			this.mListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
			this.mListener.onPathFinished(this, pEntity);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mElapsed = 0;
		this.mWaypoint = -1;
		this.mFinished = false;
	}

	public static class Path {
		final ArrayList<Float> mXs;
		final ArrayList<Float> mYs;

		public Path(final int pCapacity) {
			this.mXs = new ArrayList<Float>(pCapacity);
			this.mYs = new ArrayList<Float>(pCapacity);
		}

		public Path to(final float pX, final float pY) {
			this.mXs.add(pX);
			this.mYs.add(pY);
			return this;
		}

		float getSegmentLength(final int pSegment) {
			return (float) Math.hypot(this.mXs.get(pSegment + 1) - this.mXs.get(pSegment), this.mYs.get(pSegment + 1) - this.mYs.get(pSegment));
		}

		float getLength() {
			float length = 0;
			for (int i = 0; i < this.mXs.size() - 1; i++) {
				length += this.getSegmentLength(i);
			}
			return length;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
