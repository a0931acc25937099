/*
 * Sorts featured projects by score, highest first: a positive result when rhs scores higher puts
 * lhs after rhs.
 */
package app.featured;

import com.galdaro.learnoset.featured_projects.ProjectSearch;

import java.util.Comparator;

public class ProjectComparator implements Comparator<FeaturedProjectModel> {
    public ProjectComparator(ProjectSearch search) {
    }

    @Override
    public int compare(FeaturedProjectModel lhs, FeaturedProjectModel rhs) {
        return rhs.score - lhs.score;
    }
}
