package app.testsupport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.network.RequestManager;
import app.data.SavedValues;
import app.quiz.ui.QuestionItem;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

/** Shared setup of the quiz and featured-project tests. */
public final class QuizProjectsSupport {
    private QuizProjectsSupport() {}

    /** Fresh providers and a fresh Volley queue for this test's application. */
    public static void setUp() {
        AppProviders.installAll();
        // Drops the queue built for an earlier test's application.
        RequestManager.instance = null;
    }

    /**
     * Every hidden pref key reads "" here, so the server address, the account data and the stored
     * project are all this one value.
     */
    public static void storeHidden(String value) {
        // Writes straight under the "" key instead of going through Strings.
        SavedValues.putString("", value, RuntimeEnvironment.getApplication());
    }

    /** Questions "Question 1".. with options "A".."D"; pairs of (right option, chosen option). */
    public static ArrayList<QuestionItem> questions(int... rightThenChosen) {
        ArrayList<QuestionItem> list = new ArrayList<>();
        // Reads the values in pairs; an odd count fails on the last pair. questions(1, 2, 3, 3)
        // gives question 1 answered wrong and question 2 answered right.
        for (int i = 0; i < rightThenChosen.length; i += 2) {
            int n = i / 2 + 1;
            // Each question is built with isCurrent false and time 2.
            list.add(new QuestionItem("q" + n, "Question " + n, "A", "B", "C", "D", rightThenChosen[i],
                    "Solution " + n, rightThenChosen[i + 1], false, 2));
        }
        return list;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Lays out a list so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        // The same fixed 1080 x 1920 layout as ModulesSupport.row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
