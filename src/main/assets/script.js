/*
 * Opens a SCO: takes its data as the page wrote it (stored values as RTEMaster.js encodes them) and loads its launch page in the
 * frame, where the SCO finds the API in this window.
 */
function assignCurrentSco(scoLink, scoId) {
    for (var i = 0; i < arrSCO.length; i++) {
        if (arrSCO[i].identifier === scoId) {
            currentSCO = arrSCO[i];
        }
    }
    for (var key in currentSCO) {
        if (key.indexOf('cmi__') === 0 && typeof currentSCO[key] === 'string') {
            try {
                currentSCO[key] = decodeURIComponent(currentSCO[key]);
            } catch (e) {
                // A value stored before it was encoded stays as it is.
            }
        }
    }
    currentSCO.cmi__core__lesson_status = String(currentSCO.cmi__core__lesson_status || 'not attempted').toLowerCase();
    currentSCO.cmi__core__entry = currentSCO.cmi__core__exit === 'suspend' ? 'resume' : 'ab-initio';
    currentSCO.cmi__core__exit = '';
    currentSCO.cmi__core__session_time = '0000:00:00.00';
    currentSCO.cmi__core__student_id = String(currentSCO.cmi__core__student_id);
    document.getElementById('frame').src = scoLink;
}
