// Stand-in for ExoPlayer 2's MediaSource (exoplayer-core), as the app's copied player code names it:
// only its MediaPeriodId, which is the real one from exoplayer-common.
package source;

public interface MediaSource {

    final class MediaPeriodId extends com.google.android.exoplayer2.source.MediaPeriodId {
        public MediaPeriodId(Object periodUid) {
            super(periodUid);
        }
    }
}
