/*
 * Reads training-course data with four GET calls: the full course list, the user's own course
 * list, one course package, and watch progress within a package. The list calls pass sourcetype,
 * minid and size into a Locale.US formatted query and use a TypeToken for
 * List<TrainingCourseBean>. The single-item calls name their model class.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.StudyProgressBean;
import com.nortevan.rainbow.model.TrainCourseBean;
import com.nortevan.rainbow.model.TrainingCourseBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;
import java.util.Locale;

public class MyTeacherCourseApi {

    public static void getTrainingCourselist(int sourcetype, int minid, int size, ResponseListener<List<TrainingCourseBean>> listener) {
        String url = "https://api.service.example/restapi/trainingCourse/getTrainingCourselist?sourcetype=%d&minid=%d&size=%d";
        url = String.format(Locale.US, url, sourcetype, minid, size);
        ApiHelper.get(url, new TypeToken<List<TrainingCourseBean>>() {}, listener);
    }

    /**
     * The id argument is sent under the query name packageId.
     */
    public static void getCoursePackage(long id, ResponseListener<TrainCourseBean> listener) {
        String url = String.format(Locale.US, "https://api.service.example/restapi/trainingCourse/getCoursePackage?packageId=%d", id);
        ApiHelper.get(url, TrainCourseBean.class, listener);
    }

    /**
     * Takes the same three parameters and returns the same reply type as getTrainingCourselist;
     * only the path differs.
     */
    public static void getMyTrainingCourselist(int sourcetype, int minid, int size, ResponseListener<List<TrainingCourseBean>> listener) {
        String url = "https://api.service.example/restapi/trainingCourse/getMyTrainingCourselist?sourcetype=%d&minid=%d&size=%d";
        url = String.format(Locale.US, url, sourcetype, minid, size);
        ApiHelper.get(url, new TypeToken<List<TrainingCourseBean>>() {}, listener);
    }

    public static void getMyStudyProgress(long packageId, int courseId, ResponseListener<StudyProgressBean> listener) {
        // packageId is a long and courseId an int, but %d formats both the same way, so 5 and 8
        // give packageId=5&courseId=8.
        String url = String.format(Locale.US, "https://api.service.example/restapi/trainingCourse/getCourseWatchProgressed?packageId=%d&courseId=%d", packageId, courseId);
        ApiHelper.get(url, StudyProgressBean.class, listener);
    }
}
