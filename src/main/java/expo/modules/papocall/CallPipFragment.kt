package expo.modules.papocall

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Fragment sem interface que repassa as mudanças de modo PiP da Activity ao ouvinte.
 */
internal class CallPipFragment : Fragment {
  private var listener: ((Boolean) -> Unit)? = null

  /**
   * The system uses this constructor when it recreates the fragment, so that instance has no
   * listener and removes itself in onCreate.
   */
  constructor()

  constructor(listener: (Boolean) -> Unit) {
    this.listener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // recriado pelo sistema sem ouvinte: remove-se
    if (listener == null) {
      parentFragmentManager.beginTransaction()
          .remove(this)
          .commitAllowingStateLoss()
    }
  }

  override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
    listener?.invoke(isInPictureInPictureMode)
  }
}
