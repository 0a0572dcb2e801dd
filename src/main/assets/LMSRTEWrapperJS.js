/*
 * The SCO page's link to the app: the fragment adds the Java objects UpdateScoData (updatedata) and FinishCourse
 * (finishApp) to this page.
 */
function lmsSaveData(data) {
    if (typeof UpdateScoData !== 'undefined') {
        UpdateScoData.updatedata(data);
    }
}

function lmsFinishCourse() {
    if (typeof FinishCourse !== 'undefined') {
        FinishCourse.finishApp();
    }
}
