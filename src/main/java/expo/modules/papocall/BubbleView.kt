package expo.modules.papocall

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * A notificação em forma de BALÃO de banda desenhada, feita à mão.
 *
 * Tudo o que se vê aqui é desenhado no canvas, com medidas em dp convertidas pela densidade do ecrã.
 */
class BubbleView(
  ctx: Context,
  private val title: String,
  private val text: String,
  private val urgent: Boolean,
) : View(ctx) {

  var onClose: (() -> Unit)? = null
  var onTap: (() -> Unit)? = null

  // Progresso da animação de entrada (0 = escondido, 1 = tamanho natural).
  private var scale = 0f

  private val density = ctx.resources.displayMetrics.density

  // Cores e pincéis.
  private val ink = Color.parseColor("#2B2D42")
  private val paperColor = Color.parseColor(if (urgent) "#FDE7EA" else "#E6F5EE")
  private val paperPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = paperColor }
  private val inkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ink }
  private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4E9F7E") }

  private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = ink
    textSize = 15.5f * density
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
  }
  private val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#4A4E69")
    textSize = 14f * density
  }
  private val urgentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#C92A2A")
    textSize = 12.5f * density
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
  }
  private val initialPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
    textSize = 17f * density
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    textAlign = Paint.Align.CENTER
  }
  private val closePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#8D99AE")
    textSize = 22f * density
    textAlign = Paint.Align.CENTER
  }

  // Espessura do contorno a tinta.
  private val line = density * 3f

  // Dez bolhas à volta da caixa: (centro_x, centro_y) como fração da caixa e o diâmetro em dp.
  private val puffs = listOf(
    floatArrayOf(0.06f, 0.18f, 46f),
    floatArrayOf(0.24f, -0.06f, 56f),
    floatArrayOf(0.48f, -0.10f, 60f),
    floatArrayOf(0.72f, -0.06f, 54f),
    floatArrayOf(0.92f, 0.16f, 46f),
    floatArrayOf(0.96f, 0.62f, 42f),
    floatArrayOf(0.78f, 0.92f, 50f),
    floatArrayOf(0.52f, 0.96f, 54f),
    floatArrayOf(0.26f, 0.92f, 50f),
    floatArrayOf(0.04f, 0.66f, 42f),
  )

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val cloud = cloudBox()

    canvas.save()
    // Maps progress 0..1 to a 0.2..1.0 scale anchored at the bottom centre, so the cloud grows
    // upward. The overshoot briefly pushes progress past 1, e.g. 1.1 gives 1.08.
    canvas.scale(scale * 0.8f + 0.2f, scale * 0.8f + 0.2f, cloud.centerX(), cloud.bottom)

    // Primeiro o contorno a tinta (um pouco maior), depois o papel por cima.
    for ((paint, inset) in listOf(inkPaint to line, paperPaint to 0f)) {
      for (p in puffs) {
        val cx = cloud.left + cloud.width() * p[0]
        val cy = cloud.top + cloud.height() * p[1]
        // Radius is half the dp diameter in pixels plus the inset. A 46dp puff at density 2 has
        // radius 46px on paper and 52px on ink, leaving a 3dp outline.
        canvas.drawCircle(cx, cy, p[2] * density / 2f + inset, paint)
      }
      canvas.drawRoundRect(
        RectF(cloud.left - inset, cloud.top - inset, cloud.right + inset, cloud.bottom + inset),
        density * 30f + inset, density * 30f + inset, paint,
      )
    }

    // Bolinhas da cauda: (x, y, raio) em dp.
    val tail = listOf(
      floatArrayOf(52f, 168f, 6f),
      floatArrayOf(64f, 150f, 9f),
      floatArrayOf(80f, 128f, 13f),
    )
    for (t in tail) {
      // Tail positions are absolute dp, not fractions of the cloud, so they stay put when the view
      // is wider.
      canvas.drawCircle(t[0] * density, t[1] * density, t[2] * density + line, inkPaint)
      canvas.drawCircle(t[0] * density, t[1] * density, t[2] * density, paperPaint)
    }

    // Avatar com a inicial do título.
    val avatarX = density * 30f + cloud.left
    val avatarY = cloud.centerY()
    // The avatar ring uses 0.7 of the outline thickness, so it is thinner than the cloud edge.
    canvas.drawCircle(avatarX, avatarY, line * 0.7f + density * 22f, inkPaint)
    canvas.drawCircle(avatarX, avatarY, density * 22f, facePaint)
    // A blank or whitespace-only title shows "?".
    val initial = title.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "?"
    // The y passed to drawText is the baseline, so 6dp below the centre roughly centres the
    // letter.
    canvas.drawText(initial, avatarX, density * 6f + avatarY, initialPaint)

    val textX = 32f * density + avatarX
    // Keeps a small positive width on narrow views, because StaticLayout rejects a negative width.
    val textWidth = (cloud.right - 30f * density - textX).toInt().coerceAtLeast(10)
    var y = density * 18f + cloud.top
    // The urgent line pushes the title down 16dp, and the body then gets one line so the text
    // still fits the 92dp box.
    if (urgent) {
      canvas.drawText("\u2757 " + context.getString(R.string.papo_bubble_urgent), textX, density * 10f + y, urgentPaint)
      y += density * 16f
    }
    canvas.drawText(
      TextUtils.ellipsize(title, titlePaint, textWidth.toFloat(), TextUtils.TruncateAt.END).toString(),
      textX, density * 14f + y, titlePaint,
    )

    val bodyY = density * 22f + y
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, subtitlePaint, textWidth)
      .setAlignment(Layout.Alignment.ALIGN_NORMAL)
      .setMaxLines(if (urgent) 1 else 2)
      .setEllipsize(TextUtils.TruncateAt.END)
      .build()
    // StaticLayout draws from the origin, so the canvas is translated to the body position and
    // restored afterwards.
    canvas.save()
    canvas.translate(textX, bodyY)
    layout.draw(canvas)
    canvas.restore()

    // This position has to stay inside the close hit zone in onTouchEvent.
    canvas.drawText("\u00d7", cloud.right - 14f * density, density * 20f + cloud.top, closePaint)

    canvas.restore()
  }

  /** Retângulo do corpo da nuvem, em coordenadas da view. */
  private fun cloudBox(): RectF {
    // Fixed 92dp height. The 34dp side margins leave room for the puffs that stick out of the box.
    val top = density * 30f
    return RectF(
      density * 34f,
      top,
      width - 34f * density,
      density * 92f + top,
    )
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Returning true for DOWN and MOVE keeps the gesture coming to this view. Only UP triggers a
    // callback. Hit zones ignore the pop-in scale.
    if (event.action != MotionEvent.ACTION_UP) return true
    val cloud = cloudBox()
    // Zona do X com folga, porque o dedo é impreciso.
    val close = RectF(
      cloud.right - 40f * density, cloud.top - density * 10f,
      10f * density + cloud.right, density * 34f + cloud.top,
    )
    // Checked first, because the close zone lies inside the wider tap zone.
    if (close.contains(event.x, event.y)) {
      onClose?.invoke()
      return true
    }
    val cloudTap = RectF(
      cloud.left - density * 20f, cloud.top - density * 30f,
      20f * density + cloud.right, density * 30f + cloud.bottom,
    )
    if (cloudTap.contains(event.x, event.y)) {
      onTap?.invoke()
      return true
    }
    // Fora da nuvem: o toque vale como toque no fundo, que fecha a bolha.
    (parent as? View)?.performClick()
    return false
  }

  /**
   * Each call starts a new animator, which runs for 650ms.
   */
  fun popIn() {
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 650L
      interpolator = OvershootInterpolator(2.2f)
      addUpdateListener { animator ->
        scale = animator.animatedValue as Float
        invalidate()
      }
      start()
    }
  }
}
