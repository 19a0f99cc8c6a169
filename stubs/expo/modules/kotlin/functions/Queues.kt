// Stand-in for Expo's module runtime (a host program): the queue a function runs on.
package expo.modules.kotlin.functions

enum class Queues {
  DEFAULT,
  MAIN,
}
