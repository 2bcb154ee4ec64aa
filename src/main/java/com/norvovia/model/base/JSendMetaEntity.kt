/*
 * Empty open base bounding every metadata type parameter M.
 */
package com.norvovia.model.base

open class JSendMetaEntity
