/*
 * Lists store items in a nested row, diffing each new list against the previous one so only
 * changed rows update. An item equal to PromoItem gets view type 1 and a CrossPromoViewHolder from
 * a fixed layout; every other item gets a PackViewHolder from the layout passed in. Both holders
 * load storeImage through Glide with rounded corners and the given placeholder, and they forward
 * taps to the callback set by setOnPackClick. Pack rows also show the title and item count, plus a
 * price for in-app packs that are not yet available.
 */
package app.store

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.lordevio.core.items.FontPack
import com.lordevio.core.items.PromoItem
import com.lordevio.core.items.StoreItem
import display.dimen
import display.screenWidth
import extensions.PriceTextUtils
import listadapter.DataDiffUtil
import listadapter.DiffListAdapter
import slideshow.video.editor.app.R

class StorePackAdapter(
    val context: Context,
    val placeholder: Int,
    private val itemLayoutId: Int
) : DiffListAdapter<StoreItem<*>, StorePackAdapter.BaseViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Read at tap time, so replacing it also affects rows already bound.
     */
    var callback: ((StoreItem<*>) -> Unit)? = null
        private set
    val radius = context.dimen(R.dimen.store_pack_radius)
    /**
     * Computed once as the screen width minus the side padding on both edges, e.g. 1080 - 2 * 48 =
     * 984.
     */
    val imageWidth = context.screenWidth - context.dimen(R.dimen.store_padding_start_end) * 2
    /**
     * Null until the first setItems; the !! in getItemViewType and onBindViewHolder throws if
     * either runs earlier.
     */
    private var items: List<StoreItem<*>>? = null

    fun setOnPackClick(onPackClick: ((StoreItem<*>) -> Unit)?) {
        callback = onPackClick
    }

    override fun currentItems(): List<StoreItem<*>>? = items

    override fun setItems(list: List<StoreItem<*>>) {
        // The diff is taken before items is replaced and dispatched after, so rows bound during
        // the dispatch read the new list.
        val result = DiffUtil.calculateDiff(DataDiffUtil(list, items), true)
        items = list
        result.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            currentItems()!![position] == PromoItem -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(currentItems()!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> CrossPromoViewHolder(inflater.inflate(R.layout.store_pack_cross_promo, parent, false))
            else -> PackViewHolder(inflater.inflate(itemLayoutId, parent, false))
        }
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)

        @SuppressLint("CheckResult")
        protected fun loadImage(model: Any) {
            // Corners use radius, and the placeholder shows until the image loads.
            val options = RequestOptions
                .bitmapTransform(MultiTransformation(RoundedCorners(radius)))
                .placeholder(placeholder)
            // into replaces any earlier Glide request on this view, so a recycled row does not
            // receive its previous image.
            Glide.with(context)
                .load(model)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .into(imageView)
        }

        abstract fun bind(item: StoreItem<*>)
    }

    inner class PackViewHolder(view: View) : BaseViewHolder(view) {
        private val titleView = view.findViewById<TextView>(R.id.title)
        /**
         * Read from the inflated layout before any font-pack resize, so it holds the layout's own
         * height.
         */
        private val layoutHeight = view.layoutParams.height
        private val subtitleView = view.findViewById<TextView>(R.id.subtitle)

        private fun onPackClick(pack: StoreItem<*>) {
            callback?.invoke(pack)
        }

        @SuppressLint("SetTextI18n")
        private fun setPriceText(countText: String, pack: StoreItem<*>) {
            if (pack.inApp == null || pack.isAvailable) subtitleView.text = countText
            else {
                val price = pack.price
                // A blank price leaves just the count; otherwise, e.g., price "1.99" and count
                // text "12 items" give "1.99 12 items", with the price part passed to
                // PriceTextUtils in white.
                if (price.isNotBlank()) {
                    subtitleView.text = PriceTextUtils.format(price + " " + countText, price, android.R.color.white)
                } else {
                    subtitleView.text = countText
                }
            }
        }

        @SuppressLint("StringFormatInvalid")
        override fun bind(pack: StoreItem<*>) {
            titleView.text = pack.title
            setPriceText(context.getString(R.string.number_of_items, pack.count), pack)
            imageView.setOnClickListener { onPackClick(pack) }
            // -1 in either dimension marks an unknown store image size; the row then keeps its
            // layout's height.
            val hasImageSize = pack.storeImageWidth != -1 && pack.storeImageHeight != -1
            // Font packs keep the store image's aspect ratio at full list width
            if (pack is FontPack && hasImageSize) {
                // For example, imageWidth 984 and a 1000 x 500 store image give scale 0.984 and a
                // height of 492.
                val scale = imageWidth.toFloat() / pack.storeImageWidth
                val newImageHeight = (pack.storeImageHeight * scale).toInt()
                itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = newImageHeight
                }
            } else {
                // A recycled row may hold the height of the font pack it showed before.
                itemView.updateLayoutParams<ViewGroup.LayoutParams> { height = layoutHeight }
            }
            loadImage(pack.storeImage)
        }
    }

    inner class CrossPromoViewHolder(view: View) : BaseViewHolder(view) {
        private fun onPromoClick(promo: StoreItem<*>) {
            callback?.invoke(promo)
        }

        override fun bind(promo: StoreItem<*>) {
            imageView.setOnClickListener { onPromoClick(promo) }
            loadImage(promo.storeImage)
        }
    }
}
