package com.sellaren.ips.internal.obfuscated

/**
 * This class represents a matrix object.
 */
open class Matrix(private val rows: Array<DoubleArray>) {

    /**
     * Factory providing a bunch of static methods for easy matrix generation.
     */
    companion object Factory {
        /**
         * Create a Matrix filled with zeros and the given dimension.
         *
         * @param dim the dimension of the matrix.
         * @return the matrix.
         */
        fun zerosFromDimension(dim: Pair<Int, Int>): Matrix {
            // The pair is read as (rows, columns), the same order dimensions() returns.
            return zeros(dim.first, dim.second)
        }

        /**
         * Create a Matrix from a [DoubleArray] which is expected to be in column
         * vector format.
         *
         * @param array the column vector as [DoubleArray].
         * @return the matrix.
         */
        fun columnVector(array: DoubleArray): Matrix {
            val rows = Array(array.size) { i -> doubleArrayOf(array[i]) }
            return Matrix(rows)
        }

        /**
         * Returns a diagonal matrix where the diagonal elements are equal to the
         * elements of the [DoubleArray] and all other elements are zero.
         *
         * @param values the diagonal elements of the matrix.
         * @return the matrix.
         */
        fun diagonal(values: DoubleArray): Matrix {
            val rows = Array(values.size) { i ->
                DoubleArray(values.size).apply { this[i] = values[i] }
            }
            return Matrix(rows)
        }

        /**
         * Creates an identity matrix.
         *
         * @return the identity matrix.
         */
        fun identity(): Matrix {
            // The result is always 2x2, whatever size the other operand has.
            return Matrix(arrayOf(doubleArrayOf(1.0, 0.0), doubleArrayOf(0.0, 1.0)))
        }

        /**
         * Form a linear combination of a set of Matrix under the supplied weights.
         *
         * @param array an [Array] of Matrix matrices.
         * @param weights the weight of each matrix.
         * @return the weighted linear sum as matrix.
         */
        fun weightedSum(array: Array<Matrix>, weights: DoubleArray): Matrix {
            // The array must not be empty, because the result size comes from the first matrix.
            // Weights must have at least as many entries as there are matrices. Example: weights
            // [0.5, 0.5] over two matrices give their element-wise mean.
            var res = zerosFromDimension(array[0].dimensions())
            for (i in array.indices) {
                res = res.add(array[i].scale(weights[i]))
            }
            return res
        }

        /**
         * Returns a Matrix filled with zeros with the given dimensions.
         *
         * @param rows the number of rows to create.
         * @param columns the number of columns to create.
         * @return the matrix.
         */
        fun zeros(rows: Int, columns: Int): Matrix {
            return Matrix(Array(rows) { DoubleArray(columns) })
        }
    }

    /**
     * Return a dereferenced element of the Matrix.
     *
     * @param row the row number, starting at 0.
     * @param col the column number, starting at 0.
     * @return the referenced value.
     * @throws IndexOutOfBoundsException in case [row] or [col] is out of bounds.
     */
    operator fun get(row: Int, col: Int): Double {
        return rows[row][col]
    }

    /**
     * Scale a Matrix with a coefficient.
     *
     * @param coef the coefficient.
     * @return the rescale matrix.
     */
    fun scale(coef: Double): Matrix {
        // Returns a new matrix and leaves this one unchanged. Example: [[1,2]] scaled by 3 gives
        // [[3,6]].
        val rows = rows.map { it.map { d -> d * coef }.toDoubleArray() }
        return Matrix(rows.toTypedArray())
    }

    /**
     * Multiply two Matrices and return the product.
     *
     * @param matrix2 the matrix to multiply.
     * @return the product.
     */
    fun multiply(matrix2: Matrix): Matrix {
        // transpose once, so that each column of matrix2 can be read as a row
        val transpose = matrix2.transpose()
        // The result has one row per row of this and one column per column of matrix2. Example:
        // 2x3 times 3x1 gives 2x1. matrix2 needs at least one row.
        val rows = this.rows.map { row ->
            DoubleArray(matrix2.rows[0].size) { idx ->
                row.zip(transpose.rows[idx]) { a, b ->
                    a * b
                }.sum()
            }
        }.toTypedArray()
        return Matrix(rows)
    }

    /**
     * Copy a matrix and return it.
     *
     * @return the copied matrix.
     */
    open fun copy(): Matrix {
        // copyOf duplicates only the outer array, so the copy shares its row arrays with this
        // matrix.
        return Matrix(rows.copyOf())
    }

    /**
     * Add two Matrices and return the sum.
     *
     * @param otherCov the matrix to add.
     * @return the sum matrix.
     */
    fun add(otherCov: Matrix): Matrix {
        // Both operands are expected to have the same dimensions.
        val rows =
            rows.zip(otherCov.rows) { a, b -> a.zip(b) { c, d -> c + d }.toDoubleArray() }.toTypedArray()
        return Matrix(rows)
    }

    /**
     * Transpose a matrix.
     *
     * @return the transposed matrix.
     */
    fun transpose(): Matrix {
        // Requires at least one row. Every row must be as long as the first, because its length
        // sets the new row count. Example: a 2x3 matrix becomes 3x2.
        val rows = Array(rows[0].size) { idx -> DoubleArray(rows.size) { i -> rows[i][idx] } }
        return Matrix(rows)
    }

    /**
     * Subtract a matrix from the current instance and return the new instance.
     *
     * @param otherCov the matrix to subtract.
     * @return the subtracted matrix
     */
    fun subtract(otherCov: Matrix): Matrix {
        val rows =
            rows.zip(otherCov.rows) { a, b -> a.zip(b) { c, d -> c - d }.toDoubleArray() }.toTypedArray()
        return Matrix(rows)
    }

    /**
     * Inverse the matrix and return it.
     *
     * A cofactor approach is used.
     *
     * The matrix has to be 2x2. In addition the matrix has to be invertible.
     *
     * @return the inverse.
     */
    fun inverse(): Matrix {
        // the cofactor approach is only implemented for 2x2 matrices
        if (rows.size != 2 || rows.size != rows[0].size) {
            throw IllegalArgumentException("Cannot inverse matrix")
        }
        // For [[a,b],[c,d]] the inverse is [[d,-b],[-c,a]] / (ad - bc). Example: [[2,1],[1,1]] has
        // det 1 and gives [[1,-1],[-1,2]].
        val a = this.rows[0][0]
        val b = this.rows[0][1]
        val c = this.rows[1][0]
        val d = this.rows[1][1]
        val det = a * d - b * c
        // Only an exact zero is rejected. A determinant close to zero passes and yields very large
        // entries.
        if (det == 0.0) {
            throw IllegalArgumentException("Cannot inverse singular matrix")
        }
        val inverted = Matrix(arrayOf(doubleArrayOf(d, -b), doubleArrayOf(-c, a)))
        // Scale the inverse
        return inverted.scale(1.0 / det)
    }

    /**
     * Get the dimensions of the Matrix.
     *
     * @return a [Pair] instance containing the dimensions.
     */
    fun dimensions(): Pair<Int, Int> {
        // Returned as (rows, columns). Throws if the matrix has no rows.
        return rows.size to rows[0].size
    }

    /**
     * Compare two Matrices.
     *
     * @param other another object.
     * @return true if the matrices are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a plain Matrix, even with the
        // same values.
        if (javaClass != other?.javaClass) return false

        other as Matrix

        if (!rows.contentDeepEquals(other.rows)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same deep content as equals, so equal matrices hash alike.
        return rows.contentDeepHashCode()
    }

    override fun toString(): String {
        return "Matrix(rows=${rows.contentDeepToString()})"
    }
}
