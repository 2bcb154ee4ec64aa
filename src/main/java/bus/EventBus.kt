package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The MVVM code's app-wide event bus (written once for the made-up packages that name it). */
object EventBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)
    fun <T> listen(type: Class<T>): Observable<T> = subject.ofType(type)
    fun <T> observe(type: Class<T>): Observable<T> = listen(type)
    fun <T> toObservable(type: Class<T>): Observable<T> = listen(type)
    fun <T> subscribe(type: Class<T>): Observable<T> = listen(type)
}
