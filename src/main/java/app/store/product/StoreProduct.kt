/*
 * Store product model holding an identifier, three text fields, two Urls and a Label, all
 * read-only. Equality, hashing and the text form cover all seven fields, so two products match
 * only when every field matches.
 */
package app.store.product

import app.validation.Url
import app.validation.Uuid

/**
 * Продукт из магазина
 *
 * @property [uuid] Идентификатор
 * @property [title] Заголовок продукта
 * @property [slug] Слаг продукта
 * @property [description] Описание продукта
 * @property [deeplinkUrl] Url для диплинка
 * @property [imageUrl] Иконка продукта
 * @property [label] Лейбл продукта
 * */
class StoreProduct(
    val uuid: Uuid,
    val title: String,
    val slug: String,
    val description: String,
    val deeplinkUrl: Url,
    val imageUrl: Url,
    val label: Label,
) {
    /**
     * Compares the fields in declaration order and returns at the first mismatch. Uuid, Url and
     * Label are compared through their own equals, so those types' rules decide the outcome.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreProduct) return false

        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (slug != other.slug) return false
        if (description != other.description) return false
        if (deeplinkUrl != other.deeplinkUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31 in the same order as equals, keeping the hash consistent
     * with equality; Int overflow wraps silently. If the first two hashes were 1 and 2, the
     * running value would be 31 * 1 + 2 = 33 before the next field.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + deeplinkUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    /**
     * The label field prints through Label's own toString, so it appears nested as
     * Label(value=...).
     */
    override fun toString(): String =
        "StoreProduct(" +
            "uuid=$uuid, " +
            "title=$title, " +
            "slug=$slug, " +
            "description=$description, " +
            "deeplinkUrl=$deeplinkUrl, " +
            "imageUrl=$imageUrl, " +
            "label=$label" +
            ")"
}
