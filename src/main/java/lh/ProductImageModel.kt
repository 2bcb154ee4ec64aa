package lh

/** The main-image row of the product detail list (ProductDetailMainImageViewHolder): its image URLs. */
class ProductImageModel(val images: List<String>)
