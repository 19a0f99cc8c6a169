// Stand-in for Expo's module runtime (a host program): the promise an AsyncFunction settles.
package expo.modules.kotlin

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
