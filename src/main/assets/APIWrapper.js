/*
 * The SCORM 1.2 API object that a SCO finds as window.parent.API.
 */
var API = {
    LMSInitialize: function (param) {
        if (param !== '' || rteInitialized || currentSCO === null) {
            rteLastError = param !== '' ? '201' : '101';
            return 'false';
        }
        rteInitialized = true;
        rteLastError = '0';
        return 'true';
    },
    LMSFinish: function (param) {
        if (!rteInitialized) {
            rteLastError = '301';
            return 'false';
        }
        rteInitialized = false;
        rteLastError = '0';
        rteFinish();
        return 'true';
    },
    LMSGetValue: function (element) {
        rteLastError = rteInitialized ? checkGet(element) : '301';
        return rteLastError === '0' ? rteGetValue(element) : '';
    },
    LMSSetValue: function (element, value) {
        rteLastError = rteInitialized ? checkSet(element, String(value)) : '301';
        if (rteLastError !== '0') {
            return 'false';
        }
        rteSetValue(element, String(value));
        return 'true';
    },
    LMSCommit: function (param) {
        if (!rteInitialized) {
            rteLastError = '301';
            return 'false';
        }
        rteLastError = '0';
        rteCommit();
        return 'true';
    },
    LMSGetLastError: function () {
        return rteLastError;
    },
    LMSGetErrorString: function (code) {
        return SCORM_ERRORS[String(code)] || '';
    },
    LMSGetDiagnostic: function (code) {
        return SCORM_ERRORS[String(code === '' || code === undefined ? rteLastError : code)] || '';
    }
};
window.API = API;
