// Stand-in for ML Kit's DownloadConditions (not served): the conditions a model download waits
// for. The stand-in translator downloads nothing, so it holds none.
package com.google.mlkit.common.model

class DownloadConditions private constructor() {
  class Builder {
    fun build() = DownloadConditions()
  }
}
