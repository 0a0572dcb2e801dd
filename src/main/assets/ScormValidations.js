/*
 * SCORM 1.2 data model rules: which elements exist, which the SCO may read or write, and the values it may write.
 */
var SCORM_READ_ONLY = ['cmi.core._children', 'cmi.core.student_id', 'cmi.core.student_name', 'cmi.core.credit',
    'cmi.core.entry', 'cmi.core.total_time', 'cmi.core.lesson_mode', 'cmi.core.score._children', 'cmi.launch_data',
    'cmi.comments_from_lms', 'cmi.student_data.mastery_score', 'cmi.student_data.max_time_allowed',
    'cmi.student_data.time_limit_action', 'cmi.objectives._children', 'cmi.objectives._count'];
var SCORM_WRITE_ONLY = ['cmi.core.exit', 'cmi.core.session_time'];
var SCORM_READ_WRITE = ['cmi.core.lesson_location', 'cmi.core.lesson_status', 'cmi.core.score.raw',
    'cmi.core.score.max', 'cmi.core.score.min', 'cmi.suspend_data', 'cmi.comments'];
var SCORM_STATUSES = ['passed', 'completed', 'failed', 'incomplete', 'browsed', 'not attempted'];
var SCORM_EXITS = ['time-out', 'suspend', 'logout', ''];
var SCORM_CHILDREN = {
    'cmi.core._children': 'student_id,student_name,lesson_location,credit,lesson_status,entry,score,total_time,lesson_mode,exit,session_time',
    'cmi.core.score._children': 'raw,min,max',
    'cmi.objectives._children': 'id,score,status'
};
var SCORM_ERRORS = {
    '0': 'No error', '101': 'General exception', '201': 'Invalid argument error',
    '301': 'Not initialized', '401': 'Not implemented error', '403': 'Element is read only',
    '404': 'Element is write only', '405': 'Incorrect data type'
};

function isObjectiveElement(element) {
    return /^cmi\.objectives\.\d+\.(id|status|score\.(raw|min|max))$/.test(element);
}

/** The error code for reading this element, "0" when it may be read. */
function checkGet(element) {
    if (SCORM_WRITE_ONLY.indexOf(element) >= 0) {
        return '404';
    }
    if (SCORM_READ_ONLY.indexOf(element) >= 0 || SCORM_READ_WRITE.indexOf(element) >= 0 || isObjectiveElement(element)) {
        return '0';
    }
    return '201';
}

/** The error code for writing this value to this element, "0" when it may be written. */
function checkSet(element, value) {
    if (SCORM_READ_ONLY.indexOf(element) >= 0) {
        return '403';
    }
    if (SCORM_WRITE_ONLY.indexOf(element) < 0 && SCORM_READ_WRITE.indexOf(element) < 0 && !isObjectiveElement(element)) {
        return '201';
    }
    if (element === 'cmi.core.lesson_status' && (SCORM_STATUSES.indexOf(value) < 0 || value === 'not attempted')) {
        return '405';
    }
    if (element === 'cmi.core.exit' && SCORM_EXITS.indexOf(value) < 0) {
        return '405';
    }
    if (/score\.(raw|min|max)$/.test(element) && value !== '' && isNaN(Number(value))) {
        return '405';
    }
    if (element === 'cmi.core.session_time' && !/^\d{2,4}:\d{2}:\d{2}(\.\d{1,2})?$/.test(value)) {
        return '405';
    }
    return '0';
}
