package expo.modules.papocall

import android.app.Activity
import android.app.KeyguardManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout

/**
 * A bolha de mensagem por cima de tudo, inclusive da tela de bloqueio.
 * Toque no fundo escurecido ou fechar a bolha encerra a Activity; toque na
 * bolha abre a conversa. Fecha sozinha apos 10s.
 */
class BubbleActivity : Activity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Liga a janela por cima do bloqueio e acende a tela
        CallNotifier.showOverLockScreen(this, true)
        // Some a notificacao de lockscreen dessa conversa (a bolha assumiu)
        MessageBubble.clearLockNotification(this)

        val title = intent.getStringExtra("bubble_title") ?: "WuApp"
        val text = intent.getStringExtra("bubble_text") ?: ""
        val chat = intent.getStringExtra("bubble_chat") ?: ""
        val urgent = intent.getBooleanExtra("bubble_urgent", false)

        val root = FrameLayout(this)
        // Alpha 90 of 255 dims the background lightly without hiding it.
        root.setBackgroundColor(Color.argb(90, 0, 0, 0))

        // Tapping the backdrop closes without opening the chat.
        root.setOnClickListener { finish() }

        val bubble = BubbleView(this, title, text, urgent)
        bubble.onTap = {
            openChatAfterUnlock(chat)
        }
        bubble.onClose = {
            finish()
        }

        // Bolha na largura toda, centralizada na vertical
        val metrics = resources.displayMetrics
        // The bubble is 190 dp tall. Example: at density 2.75 it is 522 px.
        val bubbleHeight = metrics.density * 190f
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bubbleHeight.toInt(), Gravity.CENTER_VERTICAL)
        root.addView(bubble, params)

        setContentView(root)

        bubble.popIn()

        // Auto-fecha apos 10s
        handler.postDelayed({ finish() }, 10_000L)
    }

    private fun openChatAfterUnlock(chatId: String) {
        // Se estiver bloqueado, pede unlock antes de abrir o chat
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Before Android O, or when the device is unlocked, the chat opens directly. If the unlock
        // is cancelled, the bubble stays open until the 10 s timer closes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && km.isKeyguardLocked) {
            km.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    MessageBubble.openChat(this@BubbleActivity, chatId)
                    finish()
                }
            })
        } else {
            MessageBubble.openChat(this, chatId)
            finish()
        }
    }

    override fun onDestroy() {
        // This drops the pending 10 s auto-close, so finish is not called after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
