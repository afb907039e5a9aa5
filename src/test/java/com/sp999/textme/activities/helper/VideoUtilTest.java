/*
 * Tests for VideoUtil under Robolectric. A solid red 1080x1920 still is encoded to MP4 and read
 * back with jcodec to check the frame count, frame rate, size and the fade-in brightness of chosen
 * frames. Other tests check that bitmap loading falls back from a URI to a file path and then to
 * null, and that a drawable with no size is drawn at full frame size.
 */
package com.sp999.textme.activities.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.specific.AVCMP4Adaptor;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.SeekableDemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilTest {

    @Test
    public void createAnimatedVideoWritesTenSecondsOfThePicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File video = File.createTempFile("clip", ".mp4");
        VideoUtil.createAnimatedVideo(picture, video);

        try (SeekableByteChannel in = NIOUtils.readableChannel(video)) {
            // The video track is cast to a seekable track so frames can be fetched by index.
            SeekableDemuxerTrack track = (SeekableDemuxerTrack) MP4Demuxer.createMP4Demuxer(in).getVideoTrack();
            DemuxerTrackMeta meta = track.getMeta();
            // 300 frames at the 30 fps checked next give 10 seconds.
            assertEquals(300, meta.getTotalFrames());
            assertEquals(30.0, meta.getTotalFrames() / meta.getTotalDuration(), 0.01);
            assertEquals(1080, meta.getVideoCodecMeta().getSize().getWidth());
            assertEquals(1920, meta.getVideoCodecMeta().getSize().getHeight());

            // frame 0 is black, the fade-in is darker than a held frame, which shows the picture
            int[] first = centre(track, 0);
            int[] fading = centre(track, 15);
            int[] held = centre(track, 150);
            // Frame 0 must have every channel below 20.
            assertTrue(first[0] < 20 && first[1] < 20 && first[2] < 20);
            // A held frame shows the red picture: high red, low green and blue.
            assertTrue(held[0] > 200 && held[1] < 60 && held[2] < 60);
            // Frame 15 must be at least 60 levels less red than the held frame; the message prints
            // both values if it is not.
            assertTrue(fading[0] + " vs " + held[0], fading[0] < held[0] - 60);
        }
    }

    /** The RGB of a frame's centre (jcodec keeps each RGB sample as value - 128). */
    private static int[] centre(SeekableDemuxerTrack track, int n) throws Exception {
        // Decodes frame n in the codec's own colour space.
        Picture frame = FrameGrab.getNativeFrameAtFrame(track, new AVCMP4Adaptor(track.getMeta()), n);
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        // The frame is converted into an RGB picture so its samples can be read directly.
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        byte[] px = rgb.getPlaneData(0);
        // Row 960, column 540 is the centre of 1080x1920, and each pixel takes three bytes in the
        // single interleaved plane.
        int i = 3 * (960 * rgb.getWidth() + 540);
        return new int[] {px[i] + 128, px[i + 1] + 128, px[i + 2] + 128};
    }

    @Test
    public void loadBitmapSafeFallsBackToTheFileThenGivesNull() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No provider answers this URI, so loading must fall back to the file path.
        Uri bad = Uri.parse("content://nowhere/picture");
        // A width of 40 proves the picture came from the file.
        assertEquals(40, VideoUtil.loadBitmapSafe(context, bad, file.getPath()).getWidth());
        // The URI and the path both fail, so the result is null instead of an exception.
        assertNull(VideoUtil.loadBitmapSafe(context, bad, file.getPath() + ".missing"));
    }

    @Test
    public void drawableWithoutSizeGivesFullFrame() {
        // A ColorDrawable has no intrinsic size (its width and height report -1), so the fallback
        // size of 1080x1920 is used.
        Bitmap bitmap = VideoUtil.drawableToBitmap(new ColorDrawable(Color.BLUE));
        assertEquals("1080x1920", bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
