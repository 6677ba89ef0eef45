/*
 * Downloads green undulation images. It posts the course id, hole index and image type to a
 * servlet and wraps the bytes that come back in an UndulationImage with a success, no-data or
 * error result. It also gives the ground width an image covers at a given latitude.
 */
package com.pelsatro.golfpad.greenundulation;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.HttpException;
import com.pelsatro.golfpad.utils.HttpHelper;

import java.io.IOException;

public abstract class GreenUndulationHelperCommon extends ContextObjectCommon {
    private static final double IMAGE_WIDTH_IN_METERS_ON_EQUATOR = 95.36;

    private static final String LOG_TAG = GreenUndulationHelperCommon.class.getSimpleName();
    private static final String DOWNLOAD_URL = GlobalConfig.servletUrl("green_undulation/image");


    /**
     * The image covers less ground east to west as latitude grows. At latitude 60°, cos is 0.5, so
     * the width is 95.36 × 0.5 = 47.68 m.
     */
    public static float getWidthAt(Position position) {
        return (float) (IMAGE_WIDTH_IN_METERS_ON_EQUATOR * Math.cos(Math.toRadians(position.getLat())));
    }

    /**
     * The result starts as Error. An HTTP 404 changes it to NoData, and any non-null body changes
     * it to Success. Other HTTP failures and IO failures leave it as Error with null bytes.
     */
    public static UndulationImage download(ImageId imageId) {
        UndulationImage.Result result = UndulationImage.Result.Error;
        byte[] bytes = null;
        try {
            Log.d(LOG_TAG, "Loading green undulation image");
            bytes = HttpHelper.postBinary(
                DOWNLOAD_URL,
                new HttpHelper.Options()
                    .addFormParam("course_id", imageId.courseId)
                    .addFormParam("hole_index", "" + imageId.holeIndex)
                    .addFormParam("type", imageId.type.name().toLowerCase())
            );
        } catch (HttpException e) {
            Log.i(LOG_TAG, "Failed to download undulation for " + imageId + "\n" + e.getMessage());
            if (e.getStatus() == 404) {
                result = UndulationImage.Result.NoData;
            }
        } catch (IOException e) {
            Log.w(LOG_TAG, "Failed to download undulation for " + imageId + "\n" + e.getMessage());
        }

        if (bytes != null) {
            result = UndulationImage.Result.Success;
        }
        return new UndulationImage(imageId, bytes, result);
    }

}
