/*
 * The run-time state of the open SCO: values read and written by the API, and the tracking data handed to the app
 * on commit, one <name>value</name> per element ("%", "<" and ">" URI-encoded), in the order the app reads them back.
 */
var currentSCO = null;
var rteInitialized = false;
var rteLastError = '0';
var SCORM_SAVED = [['raw', 'cmi.core.score.raw'], ['max', 'cmi.core.score.max'], ['min', 'cmi.core.score.min'],
    ['lesson_status', 'cmi.core.lesson_status'], ['exit', 'cmi.core.exit'], ['total_time', 'cmi.core.total_time'],
    ['session_time', 'cmi.core.session_time'], ['_count', 'cmi.objectives._count'],
    ['lesson_location', 'cmi.core.lesson_location'], ['mastery_score', 'cmi.student_data.mastery_score'],
    ['max_time_allowed', 'cmi.student_data.max_time_allowed'], ['time_limit_action', 'cmi.student_data.time_limit_action'],
    ['launch_data', 'cmi.launch_data'], ['comments', 'cmi.comments'], ['comments_from_lms', 'cmi.comments_from_lms'],
    ['suspend_data', 'cmi.suspend_data']];

function rteGetValue(element) {
    if (SCORM_CHILDREN[element] !== undefined) {
        return SCORM_CHILDREN[element];
    }
    var value = currentSCO[cmiKey(element)];
    return value === undefined || value === null ? '' : String(value);
}

function rteSetValue(element, value) {
    currentSCO[cmiKey(element)] = value;
    var objective = /^cmi\.objectives\.(\d+)\./.exec(element);
    if (objective && Number(objective[1]) >= Number(currentSCO.cmi__objectives___count)) {
        currentSCO.cmi__objectives___count = String(Number(objective[1]) + 1);
    }
}

/** HHHH:MM:SS.SS as hundredths of a second. */
function timeToHundredths(time) {
    var parts = String(time).split(':');
    if (parts.length !== 3) {
        return 0;
    }
    return Math.round(((Number(parts[0]) * 60 + Number(parts[1])) * 60 + Number(parts[2])) * 100) || 0;
}

function hundredthsToTime(hundredths) {
    function pad(n, width) {
        n = String(n);
        while (n.length < width) {
            n = '0' + n;
        }
        return n;
    }
    var seconds = Math.floor(hundredths / 100);
    return pad(Math.floor(seconds / 3600), 4) + ':' + pad(Math.floor(seconds / 60) % 60, 2) + ':'
        + pad(seconds % 60, 2) + '.' + pad(hundredths % 100, 2);
}

/** The tracking data as the app stores it. Objectives live for this session only: the page restores none. */
function rteTrackingData() {
    var data = '';
    for (var i = 0; i < SCORM_SAVED.length; i++) {
        var tag = SCORM_SAVED[i][0];
        var value = tag === '_count' ? '0' : rteGetValue(SCORM_SAVED[i][1]);
        data += '<' + tag + '>' + value.replace(/%/g, '%25').replace(/</g, '%3C').replace(/>/g, '%3E') + '</' + tag + '>';
    }
    return data;
}

function rteCommit() {
    lmsSaveData(rteTrackingData());
}

/** The session's time goes into the total, and the data is saved before the app closes the course. */
function rteFinish() {
    currentSCO.cmi__core__total_time = hundredthsToTime(timeToHundredths(currentSCO.cmi__core__total_time)
        + timeToHundredths(currentSCO.cmi__core__session_time));
    currentSCO.cmi__core__session_time = '0000:00:00.00';
    rteCommit();
    lmsFinishCourse();
}
