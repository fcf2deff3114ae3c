// Tells the app the height of the article's body, once it is laid out and whenever it changes.
(function () {
    function report() {
        var scroller = document.getElementById('scroller');
        if (scroller && window.jsCallback) {
            jsCallback.resize(scroller.offsetHeight);
        }
    }
    window.addEventListener('load', report);
    window.addEventListener('resize', report);
    report();
})();
