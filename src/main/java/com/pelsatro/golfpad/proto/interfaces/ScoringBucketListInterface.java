/*
 * Declares only getters for a list of scoring buckets and their stat descriptions. Each list can
 * be read by index, by count or as a whole, and toJavaObject returns the concrete
 * ScoringBucketList.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ScoringBucketList;

import java.util.List;

public interface ScoringBucketListInterface {
	ScoringBucketInterface getBucket(int index);
	int getBucketCount();
	List<? extends ScoringBucketInterface> getBucketList();
	StatDescriptionInterface getDescription(int index);
	int getDescriptionCount();
	List<? extends StatDescriptionInterface> getDescriptionList();
	ScoringBucketList toJavaObject();
}
