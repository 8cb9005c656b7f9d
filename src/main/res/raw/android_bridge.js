// Glue between the page and the native bridge. The native side answers a JSObservable or JSPromise
// by calling methods on a global object whose name the page passes to subscribe(); these helpers
// make those objects and turn the answers into callbacks and Promises.
(function () {
    if (window.AndroidBridge) {
        return;
    }
    var counter = 0;

    function register(handlers) {
        var name = '__androidBridgeCallback' + (++counter);
        window[name] = handlers;
        return name;
    }

    window.AndroidBridge = {
        // observer: { next: fn, error: fn, complete: fn }; returns { unsubscribe: fn }.
        observe: function (observable, observer) {
            var name = register({
                onNext: function (value) { if (observer.next) observer.next(value); },
                onError: function (error) { if (observer.error) observer.error(error); },
                onComplete: function () { if (observer.complete) observer.complete(); }
            });
            observable.subscribe(name, false);
            return {
                unsubscribe: function () {
                    observable.unsubscribe();
                    window[name] = null;
                }
            };
        },
        // Turns a JSPromise into a Promise.
        promise: function (jsPromise) {
            return new Promise(function (resolve, reject) {
                var name = register({
                    resolve: function (value) { window[name] = null; resolve(value); },
                    reject: function (error) { window[name] = null; reject(error); }
                });
                jsPromise.subscribe(name);
            });
        }
    };
})();
