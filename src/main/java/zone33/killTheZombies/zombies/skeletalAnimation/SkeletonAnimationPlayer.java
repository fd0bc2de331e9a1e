/*
 * Drives per-joint keyframe animations: Update advances every state, and Apply copies each state's
 * current rotation onto the skeleton joint with the same index, so animations must be added in
 * joint order.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import java.util.Vector;

public class SkeletonAnimationPlayer {

	final Vector<KeyframeAnimationState> JointAnimationsState;
	
	public SkeletonAnimationPlayer() {
		JointAnimationsState = new Vector<KeyframeAnimationState>(6, 5);
	}

	public boolean Update(final float pSeconds) {
		boolean animationEnd = false;
		final int size = JointAnimationsState.size();
		for (int i = 0; i < size; i++) {
			// Each pass overwrites the flag, so only the last-added animation decides the result;
			// with none added it is false.
			animationEnd = JointAnimationsState.get(i).Update(pSeconds);
		}
		return animationEnd;
	}

	public void Apply(final Skeleton pSkeleton) {
		final int count = JointAnimationsState.size();
		for (int i = 0; i < count; i++) {
			pSkeleton.setLocalRotation(i, JointAnimationsState.get(i).CurrentKeyframeRotation);
		}
	}

	public void addKeyframeAnimation(final KeyframeAnimation pKeyframeAnimation) {
		JointAnimationsState.add(new KeyframeAnimationState(pKeyframeAnimation));
	}
	
	public void reset() {
		final int size = JointAnimationsState.size();
		for (int i = 0; i < size; i++) {
			JointAnimationsState.get(i).Reset();
		}
	}
}
