package app.offline;

import app.learning.tracking.ReferenceTrack;
import app.tracking.CourseItem;
import lesson.LessonContent;

/**
 * One downloaded item of the offline list or the download queue: a course, a media file or a
 * reference, with its type ("course", "media" or "reference"), name and 1-based list position.
 * The download code names the type "category" and the items courseItem/lessonContent/referenceTrack.
 */
public class OfflineItem {
    public CourseItem course;
    public LessonContent media;
    public ReferenceTrack reference;
    public String type;
    public String name;
    public int position;

    public CourseItem getCourse() {
        return course;
    }

    public void setCourse(CourseItem course) {
        this.course = course;
    }

    public CourseItem getCourseItem() {
        return course;
    }

    public void setCourseItem(CourseItem course) {
        this.course = course;
    }

    public LessonContent getMedia() {
        return media;
    }

    public void setMedia(LessonContent media) {
        this.media = media;
    }

    public LessonContent getLessonContent() {
        return media;
    }

    public void setLessonContent(LessonContent media) {
        this.media = media;
    }

    public ReferenceTrack getReference() {
        return reference;
    }

    public void setReference(ReferenceTrack reference) {
        this.reference = reference;
    }

    public ReferenceTrack getReferenceTrack() {
        return reference;
    }

    public void setReferenceTrack(ReferenceTrack reference) {
        this.reference = reference;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.type = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
