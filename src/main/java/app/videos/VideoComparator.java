/*
 * Orders Video objects by score from highest to lowest. For example, scores 5 and 2 give 2 minus
 * 5, so the score-5 video sorts first.
 */
package app.videos;

import com.galdaro.learnoset.popular_videos.SearchVideos;

import java.util.Comparator;

public class VideoComparator implements Comparator {
    public VideoComparator(SearchVideos searchVideos) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return ((Video) obj2).score - ((Video) obj1).score;
    }
}
