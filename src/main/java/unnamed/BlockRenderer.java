/*
 * Builds vertex data for placed blocks and inventory icons by adding quads to the shared
 * Tessellator.instance. renderByType sets the block's bounds from the world and picks a shape
 * routine by render type; box-like shapes end in six per-face methods that map the current bounds
 * onto a 16×16 tile of a 256-pixel texture sheet. Instance fields carry state between calls: a
 * texture override, a mirror flag, and four corner colours that the top and side faces read while
 * aoActive is set. World methods only add vertices and leave the batch to the caller, while
 * renderBlockShaded and the inventory methods start and draw their own.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Several fields are set for the length of one call and reset before it returns, so one instance
 * serves one drawing call at a time.
 */
public class BlockRenderer {

    /**
     * World view used for metadata, light, material, block id and opacity lookups. The no-argument
     * constructor leaves it null; of the entry points here, only renderInventoryBlock,
     * renderInventoryCube and renderBlockShaded draw without reading it.
     */
    private BlockAccess blockAccess;

    /**
     * Texture index that replaces the one each shape or face routine would pick; -1, or any
     * negative value, means no override. renderTextured sets it for one renderByType call, and
     * renderLever sets it to the base texture while drawing its base box.
     */
    private int textureOverride = -1;

    /**
     * When true, renderNorthFace, renderSouthFace, renderWestFace and renderEastFace swap minU and
     * maxU, mirroring the tile left to right; the bottom and top faces ignore it. Only
     * renderFaceShadedBlock sets it, and it clears it again after each side face.
     */
    private boolean flipTexture = false;

    /**
     * When true, every visibility check in renderLiquid, renderStandardBlockColored and
     * renderStandardBlockFlatShade is bypassed and all faces are drawn; it starts false.
     */
    private boolean renderAllFaces = false;

    /**
     * Corner colour 1 (red, green, blue), applied before the first vertex of renderTopFace and of
     * the four side faces while aoActive is true; c2, c3 and c4 go with the second, third and
     * fourth vertices. aohelper sets all four to a face's base colour and aodim darkens single
     * corners.
     */
    public float c1r;
    public float c1g;
    public float c1b;

    public float c2r;
    public float c2g;
    public float c2b;

    public float c3r;
    public float c3g;
    public float c3b;

    public float c4r;
    public float c4g;
    public float c4b;

    /**
     * dim is the factor aodim multiplies a corner by; aohelper copies dim1 (0.9) into it for the
     * top face and dim2 (0.8) for the four sides, so side corners darken faster. Example: two
     * opaque neighbours over one side corner leave 0.8 × 0.8 = 0.64 of the base colour.
     */
    public float dim;
    public float dim1;
    public float dim2;

    /**
     * True only inside renderStandardBlockColored; while false, the face methods leave the
     * tessellator's colour alone and every vertex takes whatever colour the caller set last.
     */
    public boolean aoActive;

    /**
     * Starts all corner colours at white and the dim factors at 0.9 for the top and 0.8 for sides;
     * the world view is needed by every routine that looks up neighbours, metadata or light.
     */
    public BlockRenderer(BlockAccess blockAccess) {
        c1r = c1g = c1b = 1.0F;
        c2r = c2g = c2b = 1.0F;
        c3r = c3g = c3b = 1.0F;
        c4r = c4g = c4b = 1.0F;
        aoActive = false;
        dim1 = 0.9F;
        dim2 = 0.8F;
        this.blockAccess = blockAccess;
    }

    /**
     * Same defaults as the other constructor with blockAccess left null, which limits the instance
     * to routines that don't query the world.
     */
    public BlockRenderer() {
        c1r = c1g = c1b = 1.0F;
        c2r = c2g = c2b = 1.0F;
        c3r = c3g = c3b = 1.0F;
        c4r = c4g = c4b = 1.0F;
        aoActive = false;
        dim1 = 0.9F;
        dim2 = 0.8F;
    }

    /**
     * Draws the block with one texture index on every face by setting textureOverride around
     * renderByType. Afterwards the override is set to -1 rather than to its earlier value, and the
     * boolean result of renderByType is discarded.
     */
    public void renderTextured(Block block, int x, int y, int z, int textureIndex) {
        textureOverride = textureIndex;
        renderByType(block, x, y, z);
        textureOverride = -1;
    }

    /**
     * Picks a shape routine from block.getRenderType() and returns that routine's result; several
     * routines return true whatever they draw, and unknown types add nothing and return false.
     * setBoundsForState runs before the type check, so routines that read bounds see the
     * state-dependent box, while renderLever, renderFence and renderSplitBlock may then overwrite
     * the bounds themselves.
     */
    public boolean renderByType(Block block, int x, int y, int z) {
        int renderType = block.getRenderType();

        block.setBoundsForState(blockAccess, x, y, z);

        if(renderType == 0) {
            return renderStandardBlock(block, x, y, z);
        }
        if(renderType == 4) {
            return renderLiquid(block, x, y, z);
        }
        if(renderType == 13) {
            return renderStandardBlockSimple(block, x, y, z);
        }
        if(renderType == 1) {
            return renderPlant(block, x, y, z);
        }
        if(renderType == 6) {
            return renderLoweredPlant(block, x, y, z);
        }
        if(renderType == 2) {
            return renderTorch(block, x, y, z);
        }
        if(renderType == 3) {
            return renderWireRamp(block, x, y, z);
        }
        if(renderType == 5) {
            return renderWireFlat(block, x, y, z);
        }
        if(renderType == 8) {
            return renderLadder(block, x, y, z);
        }
        if(renderType == 7) {
            return renderFaceShadedBlock(block, x, y, z);
        }
        if(renderType == 9) {
            return renderPlane(block, x, y, z);
        }
        if(renderType == 10) {
            return renderSplitBlock(block, x, y, z);
        }
        if(renderType == 11) {
            return renderFence(block, x, y, z);
        }
        if(renderType == 12) {
            return renderLever(block, x, y, z);
        }
        return false;
    }

    /**
     * Draws a stem through renderTiltedTorch after setting one flat colour from the cell's light.
     * Metadata 1 to 4 shift the stem 0.1 toward one side, lift it 0.2 and lean its base 0.4
     * further that way; any other metadata draws it upright in the cell.
     */
    public boolean renderTorch(Block block, int x, int y, int z) {
        int metadata = blockAccess.getMetadata(x, y, z);
        Tessellator tessellator = Tessellator.instance;

        float brightness = block.getBrightness(blockAccess, x, y, z);

        // Blocks with a positive entry in Block.lightEmission are drawn at full brightness instead
        // of the light at their cell.
        if (Block.lightEmission[block.id] > 0) {
            brightness = 1.0F;
        }

        tessellator.setColor(brightness, brightness, brightness);
        // Worked case for metadata 1: the stem's top is centred at x + 0.4 and raised by 0.2,
        // while its bottom vertices move a further -0.4 in x, so the base centre lands at x + 0.0,
        // on the cell's -x face, and the stem leans out from it.
        double tilt = 0.4000000059604645D;
        double offset = 0.5D - tilt;
        double lift = 0.20000000298023224D;

        if (metadata == 1) {
            this.renderTiltedTorch(block, x - offset, y + lift, z, -tilt, 0.0D);
        } else if (metadata == 2) {
            this.renderTiltedTorch(block, x + offset, y + lift, z, tilt, 0.0D);
        } else if (metadata == 3) {
            this.renderTiltedTorch(block, x, y + lift, z - offset, 0.0D, -tilt);
        } else if (metadata == 4) {
            this.renderTiltedTorch(block, x, y + lift, z + offset, 0.0D, tilt);
        } else {
            this.renderTiltedTorch(block, x, y, z, 0.0D, 0.0D);
        }

        return true;
    }

    /**
     * Draws a box-shaped base through renderStandardBlock, then a separately lit handle made of
     * six quads around eight transformed points. The low three metadata bits give the orientation
     * and bit 3 (value 8) marks the handle as thrown; for example metadata 13 gives orientation 5,
     * thrown.
     */
    public boolean renderLever(Block block, int x, int y, int z) {
        int metadata = blockAccess.getMetadata(x, y, z);
        int orientation = metadata & 7;
        int thrown = (metadata & 8) > 0 ? 1 : 0;
        Tessellator tessellator = Tessellator.instance;
        // If a caller already set textureOverride, the base keeps that texture; otherwise the base
        // uses Block.leverBaseBlock's texture for the renderStandardBlock call only, and the
        // override goes back to -1 straight after so the handle picks its own texture.
        boolean hadOverride = textureOverride >= 0;

        if (!hadOverride) {
            textureOverride = Block.leverBaseBlock.textureIndex;
        }

        // The base box is 0.375 by 0.5 across and 0.1875 thick, centred on the face it sits
        // against.
        float baseHalfLength = 0.25F;
        float baseHalfWidth = 0.1875F;
        float baseHeight = 0.1875F;

        // Orientations 5 and 6 lay the base on the floor, long side along z for 5 and along x for
        // 6; 4 and 3 stand it against the +z and -z faces, 2 and 1 against the +x and -x faces.
        // Orientations 0 and 7 set no bounds, so the base uses whatever box setBoundsForState
        // left.
        if (orientation == 5) {
            block.setBounds(0.5F - baseHalfWidth, 0.0F, 0.5F - baseHalfLength, 0.5F + baseHalfWidth, baseHeight, 0.5F + baseHalfLength);
        } else if (orientation == 6) {
            block.setBounds(0.5F - baseHalfLength, 0.0F, 0.5F - baseHalfWidth, 0.5F + baseHalfLength, baseHeight, 0.5F + baseHalfWidth);
        } else if (orientation == 4) {
            block.setBounds(0.5F - baseHalfWidth, 0.5F - baseHalfLength, 1.0F - baseHeight, 0.5F + baseHalfWidth, 0.5F + baseHalfLength, 1.0F);
        } else if (orientation == 3) {
            block.setBounds(0.5F - baseHalfWidth, 0.5F - baseHalfLength, 0.0F, 0.5F + baseHalfWidth, 0.5F + baseHalfLength, baseHeight);
        } else if (orientation == 2) {
            block.setBounds(1.0F - baseHeight, 0.5F - baseHalfLength, 0.5F - baseHalfWidth, 1.0F, 0.5F + baseHalfLength, 0.5F + baseHalfWidth);
        } else if (orientation == 1) {
            block.setBounds(0.0F, 0.5F - baseHalfLength, 0.5F - baseHalfWidth, baseHeight, 0.5F + baseHalfLength, 0.5F + baseHalfWidth);
        }

        this.renderStandardBlock(block, x, y, z);

        if (!hadOverride) {
            textureOverride = -1;
        }

        // The handle is lit from the cell, or at full brightness when the block emits light, and
        // needs its own setColor because the renderStandardBlock pass above may leave a different
        // colour set.
        float brightness = block.getBrightness(blockAccess, x, y, z);

        if (Block.lightEmission[block.id] > 0) {
            brightness = 1.0F;
        }

        tessellator.setColor(brightness, brightness, brightness);
        // By this point textureOverride is non-negative only when the caller supplied it, so the
        // handle uses side 0 of the lever block unless the caller overrode it.
        int texture = block.getTextureForSide(0);

        if (textureOverride >= 0) {
            texture = textureOverride;
        }

        // Texture index to pixel origin on a sheet 16 tiles wide and 256 pixels across: the column
        // is (index & 15) × 16 and the row is index & 240, which is already row × 16. Example:
        // index 37 gives texU 80 and texV 32, so U runs from 80/256 = 0.3125 to 95.99/256.
        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        float minU = texU / 256.0F;
        float maxU = (texU + 15.99F) / 256.0F;
        float minV = texV / 256.0F;
        float maxV = (texV + 15.99F) / 256.0F;
        // Eight corners of a handle 0.125 square in section and 0.625 long, standing on the
        // origin: points 0 to 3 form the bottom square and 4 to 7 the top square in the same
        // order.
        RotatedPoint[] points = new RotatedPoint[8];
        float handleHalfX = 0.0625F;
        float handleHalfZ = 0.0625F;
        float handleLength = 0.625F;
        points[0] = RotatedPoint.create(-handleHalfX, 0.0D, -handleHalfZ);
        points[1] = RotatedPoint.create(handleHalfX, 0.0D, -handleHalfZ);
        points[2] = RotatedPoint.create(handleHalfX, 0.0D, handleHalfZ);
        points[3] = RotatedPoint.create(-handleHalfX, 0.0D, handleHalfZ);
        points[4] = RotatedPoint.create(-handleHalfX, handleLength, -handleHalfZ);
        points[5] = RotatedPoint.create(handleHalfX, handleLength, -handleHalfZ);
        points[6] = RotatedPoint.create(handleHalfX, handleLength, handleHalfZ);
        points[7] = RotatedPoint.create(-handleHalfX, handleLength, handleHalfZ);

        int index;

        // Every point goes through the same steps in order, and the order matters because the
        // rotations do not commute: shift 1/16 in z and tilt 0.698 radians about x, one way when
        // thrown and the other way when not; for orientation 6 turn a quarter about y; for
        // orientations below 5 drop 0.375, turn a quarter about x, then turn about y toward the
        // chosen wall and move to the block centre; for 5 and above move to the centre in x and z
        // and 0.125 above the cell floor.
        for (index = 0; index < 8; ++index) {
            if (thrown > 0) {
                points[index].z -= 0.0625D;
                points[index].rotateAroundX(0.69813174F);
            } else {
                points[index].z += 0.0625D;
                points[index].rotateAroundX(-0.69813174F);
            }

            if (orientation == 6) {
                points[index].rotateAroundY(1.5707964F);
            }

            if (orientation < 5) {
                points[index].y -= 0.375D;
                points[index].rotateAroundX(1.5707964F);

                if (orientation == 4) {
                    points[index].rotateAroundY(0.0F);
                }

                if (orientation == 3) {
                    points[index].rotateAroundY(3.1415927F);
                }

                if (orientation == 2) {
                    points[index].rotateAroundY(1.5707964F);
                }

                if (orientation == 1) {
                    points[index].rotateAroundY(-1.5707964F);
                }

                points[index].x += x + 0.5D;
                points[index].y += y + 0.5F;
                points[index].z += z + 0.5D;
            } else {
                points[index].x += x + 0.5D;
                points[index].y += y + 0.125F;
                points[index].z += z + 0.5D;
            }
        }

        RotatedPoint corner1 = null;
        RotatedPoint corner2 = null;
        RotatedPoint corner3 = null;
        RotatedPoint corner4 = null;

        // Face 0 is the bottom square, 1 the top and 2 to 5 the sides. Face 0 sets UV to a 2×2
        // texel patch, texels 7 to 9 across and 6 to 8 down; face 1 reuses it because only indices
        // 0 and 2 change UV, and face 2 widens V to texels 6 to 16, a 2×10 strip that faces 3 to 5
        // keep.
        for (index = 0; index < 6; ++index) {
            if (index == 0) {
                minU = (texU + 7) / 256.0F;
                maxU = (texU + 9 - 0.01F) / 256.0F;
                minV = (texV + 6) / 256.0F;
                maxV = (texV + 8 - 0.01F) / 256.0F;
            } else if (index == 2) {
                minU = (texU + 7) / 256.0F;
                maxU = (texU + 9 - 0.01F) / 256.0F;
                minV = (texV + 6) / 256.0F;
                maxV = (texV + 16 - 0.01F) / 256.0F;
            }

            // The top lists its corners as 7, 6, 5, 4, the reverse of the bottom's order, and each
            // side pairs a bottom edge with the top edge above it, so every side quad has two
            // bottom-square and two top-square points.
            if (index == 0) {
                corner1 = points[0];
                corner2 = points[1];
                corner3 = points[2];
                corner4 = points[3];
            } else if (index == 1) {
                corner1 = points[7];
                corner2 = points[6];
                corner3 = points[5];
                corner4 = points[4];
            } else if (index == 2) {
                corner1 = points[1];
                corner2 = points[0];
                corner3 = points[4];
                corner4 = points[5];
            } else if (index == 3) {
                corner1 = points[2];
                corner2 = points[1];
                corner3 = points[5];
                corner4 = points[6];
            } else if (index == 4) {
                corner1 = points[3];
                corner2 = points[2];
                corner3 = points[6];
                corner4 = points[7];
            } else if (index == 5) {
                corner1 = points[0];
                corner2 = points[3];
                corner3 = points[7];
                corner4 = points[4];
            }

            // Corners 1 and 2 get maxV and corners 3 and 4 get minV, so on the side quads the
            // strip's lower edge sits at the handle's base and the strip runs up the handle.
            tessellator.addVertexWithUV(corner1.x, corner1.y, corner1.z, minU, maxV);
            tessellator.addVertexWithUV(corner2.x, corner2.y, corner2.z, maxU, maxV);
            tessellator.addVertexWithUV(corner3.x, corner3.y, corner3.z, maxU, minV);
            tessellator.addVertexWithUV(corner4.x, corner4.y, corner4.z, minU, minV);
        }

        return true;
    }

    /**
     * Draws textured planes in one of two layouts chosen by what lies below, with the texture from
     * side 0 or the override and one flat colour from the cell's light. The planes rise about 1.4
     * units, reaching 0.4 into the cell above.
     */
    public boolean renderWireRamp(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;
        int texture = block.getTextureForSide(0);

        if(textureOverride >= 0) {
            texture = textureOverride;
        }
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        tessellator.setColor(brightness, brightness, brightness);
        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        double minU = texU / 256.0F;
        double maxU = (texU + 15.99F) / 256.0F;
        double minV = texV / 256.0F;
        double maxV = (texV + 15.99F) / 256.0F;

        float fullHeight = 1.4F;
        // When the cell below is neither an opaque cube nor a point where Block.rampBlock can
        // attach, only planes toward attachable neighbours are drawn; otherwise the else branch
        // draws a free-standing set of eight leaning planes. Both branches end in a return of
        // true.
        if(!this.blockAccess.isOpaqueCube(x, y - 1, z) && !Block.rampBlock.canAttachAt(this.blockAccess, x, y - 1, z)) {
            float inset = 0.2F;
            float lift = 0.0625F;

            // alternate texture row and mirroring by position
            if((x + y + z & 1) == 1) {
                minU = texU / 256.0F;
                maxU = (texU + 15.99F) / 256.0F;
                minV = (texV + 16) / 256.0F;
                maxV = (texV + 15.99F + 16.0F) / 256.0F;
            }
            // Worked case for both parity tests: at (3, 4, 5) the sum 12 is even, so the tile's
            // own row is kept, and 1 + 2 + 2 = 5 is odd, so U is swapped and the tile is mirrored.
            // Java integer division truncates toward zero, so x = -1 gives x / 2 = 0, the same as
            // x = 1.
            if((x / 2 + y / 2 + z / 2 & 1) == 1) {
                double swap = maxU;
                maxU = minU;
                minU = swap;
            }

            // For each horizontal neighbour where Block.rampBlock can attach, a plane runs from
            // that cell edge at its base, 1/16 up, to 0.2 inside the cell at its top, across the
            // full cell width. Each plane is emitted twice, the second time in reverse vertex
            // order, so it faces both ways.
            if(Block.rampBlock.canAttachAt(this.blockAccess, x - 1, y, z)) {
                tessellator.addVertexWithUV(x + inset, y + fullHeight + lift, z + 1, maxU, minV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 1, maxU, maxV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 0, minU, maxV);
                tessellator.addVertexWithUV(x + inset, y + fullHeight + lift, z + 0, minU, minV);
                tessellator.addVertexWithUV(x + inset, y + fullHeight + lift, z + 0, minU, minV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 0, minU, maxV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 1, maxU, maxV);
                tessellator.addVertexWithUV(x + inset, y + fullHeight + lift, z + 1, maxU, minV);
            }

            if(Block.rampBlock.canAttachAt(this.blockAccess, x + 1, y, z)) {
                tessellator.addVertexWithUV(x + 1 - inset, y + fullHeight + lift, z + 0, minU, minV);
                tessellator.addVertexWithUV(x + 1 - 0, y + 0 + lift, z + 0, minU, maxV);
                tessellator.addVertexWithUV(x + 1 - 0, y + 0 + lift, z + 1, maxU, maxV);
                tessellator.addVertexWithUV(x + 1 - inset, y + fullHeight + lift, z + 1, maxU, minV);
                tessellator.addVertexWithUV(x + 1 - inset, y + fullHeight + lift, z + 1, maxU, minV);
                tessellator.addVertexWithUV(x + 1 - 0, y + 0 + lift, z + 1, maxU, maxV);
                tessellator.addVertexWithUV(x + 1 - 0, y + 0 + lift, z + 0, minU, maxV);
                tessellator.addVertexWithUV(x + 1 - inset, y + fullHeight + lift, z + 0, minU, minV);
            }

            if(Block.rampBlock.canAttachAt(this.blockAccess, x, y, z - 1)) {
                tessellator.addVertexWithUV(x + 0, y + fullHeight + lift, z + inset, maxU, minV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 0, maxU, maxV);
                tessellator.addVertexWithUV(x + 1, y + 0 + lift, z + 0, minU, maxV);
                tessellator.addVertexWithUV(x + 1, y + fullHeight + lift, z + inset, minU, minV);
                tessellator.addVertexWithUV(x + 1, y + fullHeight + lift, z + inset, minU, minV);
                tessellator.addVertexWithUV(x + 1, y + 0 + lift, z + 0, minU, maxV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 0, maxU, maxV);
                tessellator.addVertexWithUV(x + 0, y + fullHeight + lift, z + inset, maxU, minV);
            }

            if(Block.rampBlock.canAttachAt(this.blockAccess, x, y, z + 1)) {
                tessellator.addVertexWithUV(x + 1, y + fullHeight + lift, z + 1 - inset, minU, minV);
                tessellator.addVertexWithUV(x + 1, y + 0 + lift, z + 1 - 0, minU, maxV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 1 - 0, maxU, maxV);
                tessellator.addVertexWithUV(x + 0, y + fullHeight + lift, z + 1 - inset, maxU, minV);
                tessellator.addVertexWithUV(x + 0, y + fullHeight + lift, z + 1 - inset, maxU, minV);
                tessellator.addVertexWithUV(x + 0, y + 0 + lift, z + 1 - 0, maxU, maxV);
                tessellator.addVertexWithUV(x + 1, y + 0 + lift, z + 1 - 0, minU, maxV);
                tessellator.addVertexWithUV(x + 1, y + fullHeight + lift, z + 1 - inset, minU, minV);
            }

            // When the cell above can take an attachment, y moves up one and two more quads are
            // drawn there, each dipping 0.2 below that cell's floor at one edge; the first uses
            // the tile's own row and the second the row below, and neither gets a reversed copy.
            // The parity test now uses the incremented y, so at (3, 4, 5) the sum 13 is odd and
            // the pair slopes along z.
            if(Block.rampBlock.canAttachAt(this.blockAccess, x, y + 1, z)) {
                double farX = x + 0.5D + 0.5D;
                double nearX = x + 0.5D - 0.5D;
                double farZ = z + 0.5D + 0.5D;
                double nearZ = z + 0.5D - 0.5D;
                double tipNearX = x + 0.5D - 0.5D;
                double tipFarX = x + 0.5D + 0.5D;
                double tipNearZ = z + 0.5D - 0.5D;
                double tipFarZ = z + 0.5D + 0.5D;
                double rowMinU = texU / 256.0F;
                double rowMaxU = (texU + 15.99F) / 256.0F;
                double rowMinV = texV / 256.0F;
                double rowMaxV = (texV + 15.99F) / 256.0F;
                y++;
                float droop = -0.2F;

                if((x + y + z & 1) == 0) {
                    tessellator.addVertexWithUV(tipNearX, y + droop, z + 0, rowMaxU, rowMinV);
                    tessellator.addVertexWithUV(farX, y + 0, z + 0, rowMaxU, rowMaxV);
                    tessellator.addVertexWithUV(farX, y + 0, z + 1, rowMinU, rowMaxV);
                    tessellator.addVertexWithUV(tipNearX, y + droop, z + 1, rowMinU, rowMinV);
                    double altMinU = texU / 256.0F;
                    double altMaxU = (texU + 15.99F) / 256.0F;
                    double altMinV = (texV + 16) / 256.0F;
                    double altMaxV = (texV + 15.99F + 16.0F) / 256.0F;
                    tessellator.addVertexWithUV(tipFarX, y + droop, z + 1, altMaxU, altMinV);
                    tessellator.addVertexWithUV(nearX, y + 0, z + 1, altMaxU, altMaxV);
                    tessellator.addVertexWithUV(nearX, y + 0, z + 0, altMinU, altMaxV);
                    tessellator.addVertexWithUV(tipFarX, y + droop, z + 0, altMinU, altMinV);
                } else {
                    tessellator.addVertexWithUV(x + 0, y + droop, tipFarZ, rowMaxU, rowMinV);
                    tessellator.addVertexWithUV(x + 0, y + 0, nearZ, rowMaxU, rowMaxV);
                    tessellator.addVertexWithUV(x + 1, y + 0, nearZ, rowMinU, rowMaxV);
                    tessellator.addVertexWithUV(x + 1, y + droop, tipFarZ, rowMinU, rowMinV);
                    double altMinU = texU / 256.0F;
                    double altMaxU = (texU + 15.99F) / 256.0F;
                    double altMinV = (texV + 16) / 256.0F;
                    double altMaxV = (texV + 15.99F + 16.0F) / 256.0F;
                    tessellator.addVertexWithUV(x + 1, y + droop, tipNearZ, altMaxU, altMinV);
                    tessellator.addVertexWithUV(x + 1, y + 0, farZ, altMaxU, altMaxV);
                    tessellator.addVertexWithUV(x + 0, y + 0, farZ, altMinU, altMaxV);
                    tessellator.addVertexWithUV(x + 0, y + droop, tipNearZ, altMinU, altMinV);
                }
            }
        } else {
            // With support below, eight quads are drawn once each: per axis an inner pair that
            // cross, leaning from 0.3 on one side of centre at the top to 0.2 on the other side at
            // the base, and an outer pair leaning from the cell edge at the base to 0.1 inside it
            // at the top.
            double innerFarX = x + 0.5D + 0.2D;
            double innerNearX = x + 0.5D - 0.2D;
            double innerFarZ = z + 0.5D + 0.2D;
            double innerNearZ = z + 0.5D - 0.2D;
            double topNearX = x + 0.5D - 0.3D;
            double topFarX = x + 0.5D + 0.3D;
            double topNearZ = z + 0.5D - 0.3D;
            double topFarZ = z + 0.5D + 0.3D;

            tessellator.addVertexWithUV(topNearX, y + fullHeight, z + 1, maxU, minV);
            tessellator.addVertexWithUV(innerFarX, y + 0, z + 1, maxU, maxV);
            tessellator.addVertexWithUV(innerFarX, y + 0, z + 0, minU, maxV);
            tessellator.addVertexWithUV(topNearX, y + fullHeight, z + 0, minU, minV);
            tessellator.addVertexWithUV(topFarX, y + fullHeight, z + 0, maxU, minV);
            tessellator.addVertexWithUV(innerNearX, y + 0, z + 0, maxU, maxV);
            tessellator.addVertexWithUV(innerNearX, y + 0, z + 1, minU, maxV);
            tessellator.addVertexWithUV(topFarX, y + fullHeight, z + 1, minU, minV);

            // The tile one row down (texV + 16) goes on the inner planes that slope across z and
            // the outer planes that slope across x; the other two pairs keep the tile's own row.
            double altMinU = texU / 256.0F;
            double altMaxU = (texU + 15.99F) / 256.0F;
            double altMinV = (texV + 16) / 256.0F;
            double altMaxV = (texV + 15.99F + 16.0F) / 256.0F;

            tessellator.addVertexWithUV(x + 1, y + fullHeight, topFarZ, altMaxU, altMinV);
            tessellator.addVertexWithUV(x + 1, y + 0, innerNearZ, altMaxU, altMaxV);
            tessellator.addVertexWithUV(x + 0, y + 0, innerNearZ, altMinU, altMaxV);
            tessellator.addVertexWithUV(x + 0, y + fullHeight, topFarZ, altMinU, altMinV);
            tessellator.addVertexWithUV(x + 0, y + fullHeight, topNearZ, altMaxU, altMinV);
            tessellator.addVertexWithUV(x + 0, y + 0, innerFarZ, altMaxU, altMaxV);
            tessellator.addVertexWithUV(x + 1, y + 0, innerFarZ, altMinU, altMaxV);
            tessellator.addVertexWithUV(x + 1, y + fullHeight, topNearZ, altMinU, altMinV);

            double outerNearX = x + 0.5D - 0.5D;
            double outerFarX = x + 0.5D + 0.5D;
            double outerNearZ = z + 0.5D - 0.5D;
            double outerFarZ = z + 0.5D + 0.5D;
            double outerTopNearX = x + 0.5D - 0.4D;
            double outerTopFarX = x + 0.5D + 0.4D;
            double outerTopNearZ = z + 0.5D - 0.4D;
            double outerTopFarZ = z + 0.5D + 0.4D;

            tessellator.addVertexWithUV(outerTopNearX, y + fullHeight, z + 0, altMinU, altMinV);
            tessellator.addVertexWithUV(outerNearX, y + 0, z + 0, altMinU, altMaxV);
            tessellator.addVertexWithUV(outerNearX, y + 0, z + 1, altMaxU, altMaxV);
            tessellator.addVertexWithUV(outerTopNearX, y + fullHeight, z + 1, altMaxU, altMinV);
            tessellator.addVertexWithUV(outerTopFarX, y + fullHeight, z + 1, altMinU, altMinV);
            tessellator.addVertexWithUV(outerFarX, y + 0, z + 1, altMinU, altMaxV);
            tessellator.addVertexWithUV(outerFarX, y + 0, z + 0, altMaxU, altMaxV);
            tessellator.addVertexWithUV(outerTopFarX, y + fullHeight, z + 0, altMaxU, altMinV);

            double baseMinU = texU / 256.0F;
            double baseMaxU = (texU + 15.99F) / 256.0F;
            double baseMinV = texV / 256.0F;
            double baseMaxV = (texV + 15.99F) / 256.0F;

            tessellator.addVertexWithUV(x + 0, y + fullHeight, outerTopFarZ, baseMinU, baseMinV);
            tessellator.addVertexWithUV(x + 0, y + 0, outerFarZ, baseMinU, baseMaxV);
            tessellator.addVertexWithUV(x + 1, y + 0, outerFarZ, baseMaxU, baseMaxV);
            tessellator.addVertexWithUV(x + 1, y + fullHeight, outerTopFarZ, baseMaxU, baseMinV);
            tessellator.addVertexWithUV(x + 1, y + fullHeight, outerTopNearZ, baseMinU, baseMinV);
            tessellator.addVertexWithUV(x + 1, y + 0, outerNearZ, baseMinU, baseMaxV);
            tessellator.addVertexWithUV(x + 0, y + 0, outerNearZ, baseMaxU, baseMaxV);
            tessellator.addVertexWithUV(x + 0, y + fullHeight, outerTopNearZ, baseMaxU, baseMinV);
        }

        return true;
    }

    /**
     * Draws a flat quad 1/32 above the cell floor, shaped by which of the four neighbours the wire
     * connects to, plus an upright quad against each opaque side wall that has a wire on top. The
     * texture comes from side 1 with the cell's metadata, or from the override.
     */
    public boolean renderWireFlat(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;

        int texture = block.getTextureForSideAndMetadata(1, this.blockAccess.getMetadata(x, y, z));

        if(textureOverride >= 0) {
            texture = textureOverride;
        }
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        tessellator.setColor(brightness, brightness, brightness);
        int texU = (texture & 0xF) << 4;
        int texV = texture & 0xF0;
        double minU = texU / 256.0F;
        double maxU = (texU + 15.99F) / 256.0F;
        double minV = texV / 256.0F;
        double maxV = (texV + 15.99F) / 256.0F;

        // gap is zero, so every "± gap" term leaves the coordinate on the cell edge.
        float gap = 0.0F;
        float lift = 1.0F / 32.0F;

        // A side connects when WireConnector.canConnectTo accepts the neighbour at the same height
        // or, if that neighbour is not an opaque cube, the cell one lower beside it.
        boolean connectWest = ((WireConnector.canConnectTo(this.blockAccess, x - 1, y, z)) || ((!this.blockAccess.isOpaqueCube(x - 1, y, z)) && (WireConnector.canConnectTo(this.blockAccess, x - 1, y - 1, z))));
        boolean connectEast = ((WireConnector.canConnectTo(this.blockAccess, x + 1, y, z)) || ((!this.blockAccess.isOpaqueCube(x + 1, y, z)) && (WireConnector.canConnectTo(this.blockAccess, x + 1, y - 1, z))));
        boolean connectNorth = ((WireConnector.canConnectTo(this.blockAccess, x, y, z - 1)) || ((!this.blockAccess.isOpaqueCube(x, y, z - 1)) && (WireConnector.canConnectTo(this.blockAccess, x, y - 1, z - 1))));
        boolean connectSouth = ((WireConnector.canConnectTo(this.blockAccess, x, y, z + 1)) || ((!this.blockAccess.isOpaqueCube(x, y, z + 1)) && (WireConnector.canConnectTo(this.blockAccess, x, y - 1, z + 1))));

        // When the cell above is not opaque, a side also connects to a match one higher across an
        // opaque neighbour; the upright quads below test the same wall case but compare
        // Block.wire.id directly instead of calling canConnectTo.
        if(!this.blockAccess.isOpaqueCube(x, y + 1, z)) {
            if((this.blockAccess.isOpaqueCube(x - 1, y, z)) && WireConnector.canConnectTo(this.blockAccess, x - 1, y + 1, z)) {
                connectWest = true;
            }
            if((this.blockAccess.isOpaqueCube(x + 1, y, z)) && WireConnector.canConnectTo(this.blockAccess, x + 1, y + 1, z)) {
                connectEast = true;
            }
            if((this.blockAccess.isOpaqueCube(x, y, z - 1)) && WireConnector.canConnectTo(this.blockAccess, x, y + 1, z - 1)) {
                connectNorth = true;
            }
            if((this.blockAccess.isOpaqueCube(x, y, z + 1)) && WireConnector.canConnectTo(this.blockAccess, x, y + 1, z + 1)) {
                connectSouth = true;
            }
        }

        // An inset of 5/16 trims each unconnected arm of the cross shape; UV moves by inset / 16 =
        // 5/256, so the trimmed quad keeps the matching part of the tile, 5 texels in from that
        // edge.
        float inset = 5.0F / 16.0F;
        float minX = x + 0;
        float maxX = x + 1;
        float minZ = z + 0;
        float maxZ = z + 1;
        // Shape 0 draws the cross tile, trimmed per arm; 1 and 2 draw the straight tile from the
        // next column over (texU + 16) across the whole cell, 1 when only x-neighbours connect and
        // 2 when only z-neighbours do. With no connections at all the shape stays 0 and the
        // untrimmed cross tile fills the cell.
        int shape = 0;

        if(((connectWest) || (connectEast)) && (!connectNorth) && (!connectSouth)) {
            shape = 1;
        }

        if(((connectNorth) || (connectSouth)) && (!connectEast) && (!connectWest)) {
            shape = 2;
        }

        if(shape != 0) {
            minU = (texU + 16) / 256.0F;
            maxU = (texU + 16 + 15.99F) / 256.0F;
            minV = texV / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        if(shape == 0) {

            if((connectEast) || (connectNorth) || (connectSouth) || (connectWest)) {

                // Worked case: only west and north connected gives shape 0, since both axes are in
                // use; the east and south sides are trimmed, so the quad spans x to x + 11/16 and
                // z to z + 11/16, and maxU and maxV each drop by 5/256.
                if(!connectWest) {
                    minX += inset;
                }
                if(!connectWest) {
                    minU += inset / 16.0F;
                }
                if(!connectEast) {
                    maxX -= inset;
                }
                if(!connectEast) {
                    maxU -= inset / 16.0F;
                }
                if(!connectNorth) {
                    minZ += inset;
                }
                if(!connectNorth) {
                    minV += inset / 16.0F;
                }
                if(!connectSouth) {
                    maxZ -= inset;
                }
                if(!connectSouth) {
                    maxV -= inset / 16.0F;
                }
            }

            tessellator.addVertexWithUV(maxX + gap, y + lift, maxZ + gap, maxU, maxV);
            tessellator.addVertexWithUV(maxX + gap, y + lift, minZ - gap, maxU, minV);
            tessellator.addVertexWithUV(minX - gap, y + lift, minZ - gap, minU, minV);
            tessellator.addVertexWithUV(minX - gap, y + lift, maxZ + gap, minU, maxV);
        }

        if(shape == 1) {
            tessellator.addVertexWithUV(maxX + gap, y + lift, maxZ + gap, maxU, maxV);
            tessellator.addVertexWithUV(maxX + gap, y + lift, minZ - gap, maxU, minV);
            tessellator.addVertexWithUV(minX - gap, y + lift, minZ - gap, minU, minV);
            tessellator.addVertexWithUV(minX - gap, y + lift, maxZ + gap, minU, maxV);
        }

        if(shape == 2) {
            // Shape 2 emits the same corners as shape 1 but gives them UVs turned a quarter, so U
            // runs along z and the straight tile follows the z direction.
            tessellator.addVertexWithUV(maxX + gap, y + lift, maxZ + gap, maxU, maxV);
            tessellator.addVertexWithUV(maxX + gap, y + lift, minZ - gap, minU, maxV);
            tessellator.addVertexWithUV(minX - gap, y + lift, minZ - gap, minU, minV);
            tessellator.addVertexWithUV(minX - gap, y + lift, maxZ + gap, maxU, minV);
        }

        // The upright quads below use the straight tile whatever the shape.
        minU = (texU + 16) / 256.0F;
        maxU = (texU + 16 + 15.99F) / 256.0F;
        minV = texV / 256.0F;
        maxV = (texV + 15.99F) / 256.0F;

        if(!this.blockAccess.isOpaqueCube(x, y + 1, z)) {
            // An upright quad is drawn 1/32 off each opaque side wall whose cell above holds
            // exactly Block.wire.id, covering the full height and width of the cell; none are
            // drawn when an opaque cube sits above this cell.
            if((this.blockAccess.isOpaqueCube(x - 1, y, z)) && (this.blockAccess.getBlockId(x - 1, y + 1, z) == Block.wire.id)) {
                tessellator.addVertexWithUV(x + lift, y + 1 + gap, z + 1 + gap, maxU, minV);
                tessellator.addVertexWithUV(x + lift, y + 0 - gap, z + 1 + gap, minU, minV);
                tessellator.addVertexWithUV(x + lift, y + 0 - gap, z + 0 - gap, minU, maxV);
                tessellator.addVertexWithUV(x + lift, y + 1 + gap, z + 0 - gap, maxU, maxV);
            }

            if((this.blockAccess.isOpaqueCube(x + 1, y, z)) && (this.blockAccess.getBlockId(x + 1, y + 1, z) == Block.wire.id)) {
                tessellator.addVertexWithUV(x + 1 - lift, y + 0 - gap, z + 1 + gap, minU, maxV);
                tessellator.addVertexWithUV(x + 1 - lift, y + 1 + gap, z + 1 + gap, maxU, maxV);
                tessellator.addVertexWithUV(x + 1 - lift, y + 1 + gap, z + 0 - gap, maxU, minV);
                tessellator.addVertexWithUV(x + 1 - lift, y + 0 - gap, z + 0 - gap, minU, minV);
            }

            if((this.blockAccess.isOpaqueCube(x, y, z - 1)) && (this.blockAccess.getBlockId(x, y + 1, z - 1) == Block.wire.id)) {
                tessellator.addVertexWithUV(x + 1 + gap, y + 0 - gap, z + lift, minU, maxV);
                tessellator.addVertexWithUV(x + 1 + gap, y + 1 + gap, z + lift, maxU, maxV);
                tessellator.addVertexWithUV(x + 0 - gap, y + 1 + gap, z + lift, maxU, minV);
                tessellator.addVertexWithUV(x + 0 - gap, y + 0 - gap, z + lift, minU, minV);
            }

            if((this.blockAccess.isOpaqueCube(x, y, z + 1)) && (this.blockAccess.getBlockId(x, y + 1, z + 1) == Block.wire.id)) {
                tessellator.addVertexWithUV(x + 1 + gap, y + 1 + gap, z + 1 - lift, maxU, minV);
                tessellator.addVertexWithUV(x + 1 + gap, y + 0 - gap, z + 1 - lift, minU, minV);
                tessellator.addVertexWithUV(x + 0 - gap, y + 0 - gap, z + 1 - lift, minU, maxV);
                tessellator.addVertexWithUV(x + 0 - gap, y + 1 + gap, z + 1 - lift, maxU, maxV);
            }
        }

        return true;
    }

    /**
     * Draws a flat double-sided quad 1/16 above the floor or, for some metadata, a slope that
     * rises one full unit across the cell. The texture comes from side 0 with the cell's metadata,
     * or from the override.
     */
    public boolean renderPlane(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;
        int metadata = this.blockAccess.getMetadata(x, y, z);
        int texture = block.getTextureForSideAndMetadata(0, metadata);

        if(textureOverride >= 0) {
            texture = textureOverride;
        }
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        tessellator.setColor(brightness, brightness, brightness);
        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        double minU = texU / 256.0F;
        double maxU = (texU + 15.99F) / 256.0F;
        double minV = texV / 256.0F;
        double maxV = (texV + 15.99F) / 256.0F;
        float lift = 0.0625F;
        float x1 = x + 1;
        float x2 = x + 1;
        float x3 = x + 0;
        float x4 = x + 0;
        float z1 = z + 0;
        float z2 = z + 1;
        float z3 = z + 1;
        float z4 = z + 0;
        float y1 = y + lift;
        float y2 = y + lift;
        float y3 = y + lift;
        float y4 = y + lift;

        // Metadata 1, 2, 3 and 7, and separately 8 and 9, reorder the four corners, which turns
        // the tile on the quad; other values keep the default order starting at (x + 1, z).
        if(metadata == 1 || metadata == 2 || metadata == 3 || metadata == 7) {
            x1 = x4 = x + 1;
            x2 = x3 = x + 0;
            z1 = z2 = z + 1;
            z3 = z4 = z + 0;
        } else if(metadata == 8) {
            x1 = x2 = x + 0;
            x3 = x4 = x + 1;
            z1 = z4 = z + 1;
            z2 = z3 = z + 0;
        } else if(metadata == 9) {
            x1 = x4 = x + 0;
            x2 = x3 = x + 1;
            z1 = z2 = z + 0;
            z3 = z4 = z + 1;
        }
        // Lifting two corners by one makes a slope: with the reordering above, metadata 2 lifts
        // the +x edge and 3 the -x edge, while in the default order 4 lifts the -z edge and 5 the
        // +z edge; the raised edge ends at y + 1 + 1/16.
        if(metadata == 2 || metadata == 4) {
            y1++;
            y4++;
        } else if(metadata == 3 || metadata == 5) {
            y2++;
            y3++;
        }
        // The quad is emitted again in reverse vertex order so it faces both ways.
        tessellator.addVertexWithUV(x1, y1, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y2, z2, maxU, maxV);
        tessellator.addVertexWithUV(x3, y3, z3, minU, maxV);
        tessellator.addVertexWithUV(x4, y4, z4, minU, minV);
        tessellator.addVertexWithUV(x4, y4, z4, minU, minV);
        tessellator.addVertexWithUV(x3, y3, z3, minU, maxV);
        tessellator.addVertexWithUV(x2, y2, z2, maxU, maxV);
        tessellator.addVertexWithUV(x1, y1, z1, maxU, minV);

        return true;
    }

    /**
     * Draws one quad 0.05 inside a single face of the cell, picked by metadata: 5 near the -x
     * face, 4 near +x, 3 near -z and 2 near +z. Other metadata adds nothing yet still returns
     * true. Each quad is emitted once, in one winding.
     */
    public boolean renderLadder(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;

        int texture = block.getTextureForSide(0);

        if(textureOverride >= 0) {
            texture = textureOverride;
        }
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        tessellator.setColor(brightness, brightness, brightness);
        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        double minU = texU / 256.0F;
        double maxU = (texU + 15.99F) / 256.0F;
        double minV = texV / 256.0F;
        double maxV = (texV + 15.99F) / 256.0F;

        int metadata = this.blockAccess.getMetadata(x, y, z);

        float gap = 0.0F;
        float inset = 0.05F;

        if(metadata == 5) {
            tessellator.addVertexWithUV(x + inset, y + 1 + gap, z + 1 + gap, minU, minV);
            tessellator.addVertexWithUV(x + inset, y + 0 - gap, z + 1 + gap, minU, maxV);
            tessellator.addVertexWithUV(x + inset, y + 0 - gap, z + 0 - gap, maxU, maxV);
            tessellator.addVertexWithUV(x + inset, y + 1 + gap, z + 0 - gap, maxU, minV);
        }

        if(metadata == 4) {
            tessellator.addVertexWithUV(x + 1 - inset, y + 0 - gap, z + 1 + gap, maxU, maxV);
            tessellator.addVertexWithUV(x + 1 - inset, y + 1 + gap, z + 1 + gap, maxU, minV);
            tessellator.addVertexWithUV(x + 1 - inset, y + 1 + gap, z + 0 - gap, minU, minV);
            tessellator.addVertexWithUV(x + 1 - inset, y + 0 - gap, z + 0 - gap, minU, maxV);
        }

        if(metadata == 3) {
            tessellator.addVertexWithUV(x + 1 + gap, y + 0 - gap, z + inset, maxU, maxV);
            tessellator.addVertexWithUV(x + 1 + gap, y + 1 + gap, z + inset, maxU, minV);
            tessellator.addVertexWithUV(x + 0 - gap, y + 1 + gap, z + inset, minU, minV);
            tessellator.addVertexWithUV(x + 0 - gap, y + 0 - gap, z + inset, minU, maxV);
        }

        if(metadata == 2) {
            tessellator.addVertexWithUV(x + 1 + gap, y + 1 + gap, z + 1 - inset, minU, minV);
            tessellator.addVertexWithUV(x + 1 + gap, y + 0 - gap, z + 1 - inset, minU, maxV);
            tessellator.addVertexWithUV(x + 0 - gap, y + 0 - gap, z + 1 - inset, maxU, maxV);
            tessellator.addVertexWithUV(x + 0 - gap, y + 1 + gap, z + 1 - inset, maxU, minV);
        }

        return true;
    }

    /**
     * Sets one colour from the cell's light and draws the crossed quads, with the cell's metadata
     * choosing the texture.
     */
    public boolean renderPlant(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        tessellator.setColor(brightness, brightness, brightness);
        this.renderCrossedQuads(block, this.blockAccess.getMetadata(x, y, z), x, y, z);
        return true;
    }

    /**
     * Like renderPlant but with the four-plane layout of renderDoubleCross, sunk 1/16 below the
     * cell floor.
     */
    public boolean renderLoweredPlant(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        tessellator.setColor(brightness, brightness, brightness);
        this.renderDoubleCross(block, this.blockAccess.getMetadata(x, y, z), x, y - 0.0625F, z);
        return true;
    }

    /**
     * Draws a stem of four vertical quads, one pair 1/16 either side of centre facing x and one
     * pair facing z, plus a small head quad. Only the bottom vertices move by (tiltX, tiltZ),
     * which leans the stem. No colour is set here, so callers set it first.
     */
    public void renderTiltedTorch(Block block, double x, double y, double z, double tiltX, double tiltZ) {
        Tessellator tessellator = Tessellator.instance;

        int texture = block.getTextureForSide(0);

        if(textureOverride >= 0) {
            texture = textureOverride;
        }

        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        float minU = texU / 256.0F;
        float maxU = (texU + 15.99F) / 256.0F;
        float minV = texV / 256.0F;
        float maxV = (texV + 15.99F) / 256.0F;
        // The head quad samples a 2×2 texel patch: headMinU and headMaxU sit 7/256 and 9/256 past
        // minU, headMinV and headMaxV 6/256 and 8/256 past minV, the same patch the lever handle's
        // end uses.
        double headMinU = minU + 0.02734375D;
        double headMinV = minV + 0.0234375D;
        double headMaxU = minU + 0.03515625D;
        double headMaxV = minV + 0.03125D;
        double centerX = x + 0.5D;
        double centerZ = z + 0.5D;
        double westX = centerX - 0.5D;
        double eastX = centerX + 0.5D;
        double northZ = centerZ - 0.5D;
        double southZ = centerZ + 0.5D;
        double halfWidth = 0.0625D;
        double headHeight = 0.625D;
        // The head sits at y + 0.625 and moves by tilt × (1 − 0.625), which keeps it on the
        // leaning stem: with tiltX −0.4 it shifts −0.15 in x, the stem's offset at that height.
        tessellator.addVertexWithUV(centerX + tiltX * (1.0D - headHeight) - halfWidth, y + headHeight, centerZ + tiltZ * (1.0D - headHeight) - halfWidth, headMinU, headMinV);
        tessellator.addVertexWithUV(centerX + tiltX * (1.0D - headHeight) - halfWidth, y + headHeight, centerZ + tiltZ * (1.0D - headHeight) + halfWidth, headMinU, headMaxV);
        tessellator.addVertexWithUV(centerX + tiltX * (1.0D - headHeight) + halfWidth, y + headHeight, centerZ + tiltZ * (1.0D - headHeight) + halfWidth, headMaxU, headMaxV);
        tessellator.addVertexWithUV(centerX + tiltX * (1.0D - headHeight) + halfWidth, y + headHeight, centerZ + tiltZ * (1.0D - headHeight) - halfWidth, headMaxU, headMinV);
        tessellator.addVertexWithUV(centerX - halfWidth, y + 1.0D, northZ, minU, minV);
        tessellator.addVertexWithUV(centerX - halfWidth + tiltX, y + 0.0D, northZ + tiltZ, minU, maxV);
        tessellator.addVertexWithUV(centerX - halfWidth + tiltX, y + 0.0D, southZ + tiltZ, maxU, maxV);
        tessellator.addVertexWithUV(centerX - halfWidth, y + 1.0D, southZ, maxU, minV);
        tessellator.addVertexWithUV(centerX + halfWidth, y + 1.0D, southZ, minU, minV);
        tessellator.addVertexWithUV(centerX + tiltX + halfWidth, y + 0.0D, southZ + tiltZ, minU, maxV);
        tessellator.addVertexWithUV(centerX + tiltX + halfWidth, y + 0.0D, northZ + tiltZ, maxU, maxV);
        tessellator.addVertexWithUV(centerX + halfWidth, y + 1.0D, northZ, maxU, minV);
        tessellator.addVertexWithUV(westX, y + 1.0D, centerZ + halfWidth, minU, minV);
        tessellator.addVertexWithUV(westX + tiltX, y + 0.0D, centerZ + halfWidth + tiltZ, minU, maxV);
        tessellator.addVertexWithUV(eastX + tiltX, y + 0.0D, centerZ + halfWidth + tiltZ, maxU, maxV);
        tessellator.addVertexWithUV(eastX, y + 1.0D, centerZ + halfWidth, maxU, minV);
        tessellator.addVertexWithUV(eastX, y + 1.0D, centerZ - halfWidth, minU, minV);
        tessellator.addVertexWithUV(eastX + tiltX, y + 0.0D, centerZ - halfWidth + tiltZ, minU, maxV);
        tessellator.addVertexWithUV(westX + tiltX, y + 0.0D, centerZ - halfWidth + tiltZ, maxU, maxV);
        tessellator.addVertexWithUV(westX, y + 1.0D, centerZ - halfWidth, maxU, minV);
    }

    /**
     * Two double-sided vertical planes along the cell's diagonals, each end 0.45 from the centre
     * in x and z, so they stop 0.05 short of the cell's corners and span y to y + 1. Colour is
     * left to the caller, and metadata only chooses the texture.
     */
    public void renderCrossedQuads(Block block, int metadata, double x, double y, double z) {
        Tessellator tessellator = Tessellator.instance;

        int texture = block.getTextureForSideAndMetadata(0, metadata);

        if(textureOverride >= 0) {
            texture = textureOverride;
        }
        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        double minU = texU / 256.0F;
        double maxU = (texU + 15.99F) / 256.0F;
        double minV = texV / 256.0F;
        double maxV = (texV + 15.99F) / 256.0F;
        double halfWidth = 0.44999998807907104D;
        double x1 = x + 0.5D - halfWidth;
        double x2 = x + 0.5D + halfWidth;
        double z1 = z + 0.5D - halfWidth;
        double z2 = z + 0.5D + halfWidth;
        tessellator.addVertexWithUV(x1, y + 1.0D, z1, minU, minV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z1, minU, maxV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z2, maxU, maxV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z2, maxU, minV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z2, minU, minV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z2, minU, maxV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z1, maxU, maxV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z1, maxU, minV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z2, minU, minV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z2, minU, maxV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z1, maxU, maxV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z1, minU, minV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z1, minU, maxV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z2, maxU, maxV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z2, maxU, minV);
    }

    /**
     * Four double-sided vertical planes, each as wide as the cell: two parallel to z at 0.25
     * either side of centre in x, then two parallel to x at 0.25 either side in z, forming a grid
     * when seen from above.
     */
    public void renderDoubleCross(Block block, int metadata, double x, double y, double z) {
        Tessellator tessellator = Tessellator.instance;

        int texture = block.getTextureForSideAndMetadata(0, metadata);

        if(textureOverride >= 0) {
            texture = textureOverride;
        }
        int texU = (texture & 15) << 4;
        int texV = texture & 240;
        double minU = texU / 256.0F;
        double maxU = (texU + 15.99F) / 256.0F;
        double minV = texV / 256.0F;
        double maxV = (texV + 15.99F) / 256.0F;
        double offset = 0.25D;
        double x1 = x + 0.5D - offset;
        double x2 = x + 0.5D + offset;
        double z1 = z + 0.5D - 0.5D;
        double z2 = z + 0.5D + 0.5D;
        tessellator.addVertexWithUV(x1, y + 1.0D, z1, minU, minV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z1, minU, maxV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z2, maxU, maxV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z2, maxU, minV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z2, minU, minV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z2, minU, maxV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z1, maxU, maxV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z2, minU, minV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z2, minU, maxV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z1, maxU, maxV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z1, minU, minV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z1, minU, maxV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z2, maxU, maxV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z2, maxU, minV);

        // Second pair: the same quads with the roles of x and z exchanged.
        x1 = x + 0.5D - 0.5D;
        x2 = x + 0.5D + 0.5D;
        z1 = z + 0.5D - offset;
        z2 = z + 0.5D + offset;
        tessellator.addVertexWithUV(x1, y + 1.0D, z1, minU, minV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z1, minU, maxV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z1, maxU, maxV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z1, minU, minV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z1, minU, maxV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z1, maxU, maxV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z2, minU, minV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z2, minU, maxV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z2, maxU, maxV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z2, maxU, minV);
        tessellator.addVertexWithUV(x1, y + 1.0D, z2, minU, minV);
        tessellator.addVertexWithUV(x1, y + 0.0D, z2, minU, maxV);
        tessellator.addVertexWithUV(x2, y + 0.0D, z2, maxU, maxV);
        tessellator.addVertexWithUV(x2, y + 1.0D, z2, maxU, minV);
    }

    /**
     * Draws a liquid cell: visibility flags for all six faces are gathered first and the call
     * returns false at once if none is visible. The top follows four corner heights and is turned
     * by the flow direction, the bottom is a flat face, and each visible side is cut off at the
     * heights of its two top corners.
     */
    public boolean renderLiquid(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;
        boolean top = block.shouldSideBeRendered(this.blockAccess, x, y + 1, z, 1);
        boolean bottom = block.shouldSideBeRendered(this.blockAccess, x, y - 1, z, 0);
        boolean[] sides = {
                block.shouldSideBeRendered(this.blockAccess, x, y, z - 1, 2),
                block.shouldSideBeRendered(this.blockAccess, x, y, z + 1, 3),
                block.shouldSideBeRendered(this.blockAccess, x - 1, y, z, 4),
                block.shouldSideBeRendered(this.blockAccess, x + 1, y, z, 5)
        };
        if(!(top || bottom || sides[0] || sides[1] || sides[2] || sides[3])) {
            return false;
        }

        boolean rendered = false;
        // Same face shades as the solid blocks: 0.5 below, 1.0 on top, 0.8 for faces toward ±z and
        // 0.6 toward ±x.
        float shadeBottom = 0.5F;
        float shadeTop = 1.0F;
        float shadeNorthSouth = 0.8F;
        float shadeEastWest = 0.6F;
        double boundsMinY = 0.0D;
        double boundsMaxY = 1.0D;
        Material material = block.material;
        int metadata = this.blockAccess.getMetadata(x, y, z);
        // heightNorthWest is the -x -z corner of the cell, heightSouthWest the -x +z corner,
        // heightSouthEast +x +z and heightNorthEast +x -z; each call averages the four cells that
        // meet at that corner.
        float heightNorthWest = computeLiquidHeight(x, y, z, material);
        float heightSouthWest = computeLiquidHeight(x, y, z + 1, material);
        float heightSouthEast = computeLiquidHeight(x + 1, y, z + 1, material);
        float heightNorthEast = computeLiquidHeight(x + 1, y, z, material);

        if((this.renderAllFaces) || (top)) {
            rendered = true;
            int topTexture = block.getTextureForSideAndMetadata(1, metadata);
            float flowAngle = (float)FluidHelper.getFlowDirection(this.blockAccess, x, y, z, material);

            // a flowing surface uses the texture of side 2
            if(flowAngle > -999.0F) {
                topTexture = block.getTextureForSideAndMetadata(2, metadata);
            }
            int texU = (topTexture & 15) << 4;
            int texV = topTexture & 240;
            // Worked case, still surface: the centre is texel 8 each way and the angle is 0, so
            // the corners sample the whole tile from (texU, texV) to (texU + 16, texV + 16).
            double centerU = (texU + 8.0D) / 256.0D;
            double centerV = (texV + 8.0D) / 256.0D;

            // getFlowDirection results below -999 count as still, with angle 0. Otherwise the
            // centre moves to (texU + 16, texV + 16) and the 16-texel square around it is turned
            // by the flow angle, so it reaches into the tiles to the right, below and diagonally
            // from the chosen one.
            if(flowAngle < -999.0F) {
                flowAngle = 0.0F;
            } else {
                centerU = (texU + 16) / 256.0F;
                centerV = (texV + 16) / 256.0F;
            }
            // Each offset is 8 texels scaled by the sine or cosine of the angle; every corner adds
            // or subtracts both, which rotates the sampled square about the centre. At angle 0,
            // sinOffset is 0 and cosOffset is 8/256.
            float sinOffset = MathHelper.sin(flowAngle) * 8.0F / 256.0F;
            float cosOffset = MathHelper.cos(flowAngle) * 8.0F / 256.0F;
            float brightness = block.getBrightness(this.blockAccess, x, y, z);
            tessellator.setColor(shadeTop * brightness, shadeTop * brightness, shadeTop * brightness);
            tessellator.addVertexWithUV(x + 0, y + heightNorthWest, z + 0, centerU - cosOffset - sinOffset, centerV - cosOffset + sinOffset);
            tessellator.addVertexWithUV(x + 0, y + heightSouthWest, z + 1, centerU - cosOffset + sinOffset, centerV + cosOffset + sinOffset);
            tessellator.addVertexWithUV(x + 1, y + heightSouthEast, z + 1, centerU + cosOffset + sinOffset, centerV + cosOffset - sinOffset);
            tessellator.addVertexWithUV(x + 1, y + heightNorthEast, z + 0, centerU + cosOffset - sinOffset, centerV - cosOffset - sinOffset);
        }
        if((this.renderAllFaces) || (bottom)) {
            float brightness = block.getBrightness(this.blockAccess, x, y - 1, z);
            tessellator.setColor(shadeBottom * brightness, shadeBottom * brightness, shadeBottom * brightness);
            // The underside is lit from the cell below and textured with side 0 regardless of
            // metadata.
            renderBottomFace(block, x, y, z, block.getTextureForSide(0));
            rendered = true;
        }
        // Sides 0 to 3 are the -z, +z, -x and +x faces, textured with side + 2 and lit from the
        // neighbour across them; neighborY stays at y. Each quad runs from its two top corners
        // down to y.
        for(int side = 0; side < 4; side++) {
            int neighborX = x;
            int neighborZ = z;
            int neighborY = y;

            if(side == 0) {
                neighborZ = z - 1;
            }
            if(side == 1) {
                neighborZ++;
            }
            if(side == 2) {
                neighborX = x - 1;
            }
            if(side == 3) {
                neighborX++;
            }
            int sideTexture = block.getTextureForSideAndMetadata(side + 2, metadata);
            int texU = (sideTexture & 15) << 4;
            int texV = sideTexture & 240;
            if((this.renderAllFaces) || (sides[side])) {
                float height1;
                float height2;
                float startX;
                float endX;
                float startZ;
                float endZ;

                if(side == 0) {
                    height1 = heightNorthWest;
                    height2 = heightNorthEast;
                    startX = x;
                    endX = x + 1;
                    startZ = z;
                    endZ = z;
                } else if(side == 1) {
                    height1 = heightSouthEast;
                    height2 = heightSouthWest;
                    startX = x + 1;
                    endX = x;
                    startZ = z + 1;
                    endZ = z + 1;
                } else if(side == 2) {
                    height1 = heightSouthWest;
                    height2 = heightNorthWest;
                    startX = x;
                    endX = x;
                    startZ = z + 1;
                    endZ = z;
                } else {
                    height1 = heightNorthEast;
                    height2 = heightSouthEast;
                    startX = x + 1;
                    endX = x + 1;
                    startZ = z;
                    endZ = z + 1;
                }
                rendered = true;
                double minU = (texU + 0) / 256.0F;
                double maxU = (texU + 16 - 0.01D) / 256.0D;
                // V at the top of each side starts (1 − height) × 16 texels down the tile, so a
                // shorter column shows the tile's lower part without squashing it: a corner height
                // of 0.875 starts 2 texels down, while the bottom edge stays at 15.99.
                double startV = (texV + (1.0F - height1) * 16.0F) / 256.0F;
                double endV = (texV + (1.0F - height2) * 16.0F) / 256.0F;
                double maxV = (texV + 16 - 0.01D) / 256.0D;

                // Each side is lit from the neighbour cell it faces, not from the liquid cell.
                float brightness = block.getBrightness(this.blockAccess, neighborX, neighborY, neighborZ);

                // The side shade is 0.8 on ±z faces and 0.6 on ±x faces; the extra shadeTop factor
                // of 1.0 leaves it unchanged.
                float shade;
                if(side < 2) {
                    shade = brightness * shadeNorthSouth;
                } else {
                    shade = brightness * shadeEastWest;
                }

                tessellator.setColor(shadeTop * shade, shadeTop * shade, shadeTop * shade);

                tessellator.addVertexWithUV(startX, y + height1, startZ, minU, startV);
                tessellator.addVertexWithUV(endX, y + height2, endZ, maxU, endV);
                tessellator.addVertexWithUV(endX, y + 0, endZ, maxU, maxV);
                tessellator.addVertexWithUV(startX, y + 0, startZ, minU, maxV);
            }
        }
        // Vertical bounds end at the full 0 to 1 range, whatever setBoundsForState set before the
        // call.
        block.minY = boundsMinY;
        block.maxY = boundsMaxY;
        return rendered;
    }

    /**
     * Returns the liquid surface height, as a fraction of the cell, at the corner shared by four
     * cells; any of them with the same material directly above gives the full 1.0 at once.
     * Otherwise the result is 1 minus a weighted average of per-cell drops.
     */
    private float computeLiquidHeight(int x, int y, int z, Material material) {
        int weight = 0;
        float total = 0.0F;

        // Bit 0 of corner steps x back one and bit 1 steps z back one, covering (x, z), (x − 1,
        // z), (x, z − 1) and (x − 1, z − 1).
        for(int corner = 0; corner < 4; corner++) {
            int checkX = x - (corner & 1);
            int checkY = y;
            int checkZ = z - (corner >> 1 & 1);

            if(this.blockAccess.getMaterial(checkX, checkY + 1, checkZ) == material) {
                return 1.0F;
            }
            Material neighborMaterial = this.blockAccess.getMaterial(checkX, checkY, checkZ);

            if(neighborMaterial == material) {
                int level = this.blockAccess.getMetadata(checkX, checkY, checkZ);

                // Level 0 and levels 8 and above count eleven times in all (10 here and 1 below).
                // Example: one level-0 cell whose getLevelHeight is d, one non-solid cell of
                // another material and two solid cells give total 11d + 1 and weight 12, so the
                // result is 1 − (11d + 1)/12; for d = 0.1 that is 0.825.
                if((level >= 8) || (level == 0)) {
                    total += FluidHelper.getLevelHeight(level) * 10.0F;
                    weight += 10;
                }
                total += FluidHelper.getLevelHeight(level);
                weight++;
            } else if(!neighborMaterial.isSolid()) {
                total++;
                weight++;
            }
        }

        return 1.0F - total / weight;
    }

    /**
     * Draws a whole block around the origin, corner at −0.5, in its own start/draw batch, using
     * the given world instead of blockAccess. All six faces are drawn without visibility checks,
     * each lit by the brighter of the cell's own light and the light across that face, times the
     * usual face shade.
     */
    public void renderBlockShaded(Block block, World world, int x, int y, int z) {
        float shadeBottom = 0.5F;
        float shadeTop = 1.0F;
        float shadeNorthSouth = 0.8F;
        float shadeEastWest = 0.6F;
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();

        float brightness = block.getBrightness(world, x, y, z);
        float faceBrightness = block.getBrightness(world, x, y - 1, z);

        // Example: own light 0.6 and light below 0.2 give 0.6, times the bottom shade 0.5 gives
        // 0.3.
        if(faceBrightness < brightness) {
            faceBrightness = brightness;
        }
        tessellator.setColor(shadeBottom * faceBrightness, shadeBottom * faceBrightness, shadeBottom * faceBrightness);
        renderBottomFace(block, -0.5D, -0.5D, -0.5D, block.getTextureForSide(0));

        faceBrightness = block.getBrightness(world, x, y + 1, z);

        if(faceBrightness < brightness) {
            faceBrightness = brightness;
        }
        tessellator.setColor(shadeTop * faceBrightness, shadeTop * faceBrightness, shadeTop * faceBrightness);
        renderTopFace(block, -0.5D, -0.5D, -0.5D, block.getTextureForSide(1));

        faceBrightness = block.getBrightness(world, x, y, z - 1);

        if(faceBrightness < brightness) {
            faceBrightness = brightness;
        }
        tessellator.setColor(shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness);
        renderNorthFace(block, -0.5D, -0.5D, -0.5D, block.getTextureForSide(2));

        faceBrightness = block.getBrightness(world, x, y, z + 1);
        if(faceBrightness < brightness) {
            faceBrightness = brightness;
        }
        tessellator.setColor(shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness);
        renderSouthFace(block, -0.5D, -0.5D, -0.5D, block.getTextureForSide(3));

        faceBrightness = block.getBrightness(world, x - 1, y, z);

        if(faceBrightness < brightness) {
            faceBrightness = brightness;
        }
        tessellator.setColor(shadeEastWest * faceBrightness, shadeEastWest * faceBrightness, shadeEastWest * faceBrightness);
        renderWestFace(block, -0.5D, -0.5D, -0.5D, block.getTextureForSide(4));

        faceBrightness = block.getBrightness(world, x + 1, y, z);

        if(faceBrightness < brightness) {
            faceBrightness = brightness;
        }
        tessellator.setColor(shadeEastWest * faceBrightness, shadeEastWest * faceBrightness, shadeEastWest * faceBrightness);
        renderEastFace(block, -0.5D, -0.5D, -0.5D, block.getTextureForSide(5));

        tessellator.draw();
    }

    /**
     * Unpacks a 0xRRGGBB multiplier into 0–1 channels; 0x80FF40 gives red 128/255 ≈ 0.502, green
     * 1.0 and blue 64/255 ≈ 0.251.
     */
    public boolean renderStandardBlock(Block block, int x, int y, int z) {
        int color = block.getColorMultiplier(this.blockAccess, x, y, z);
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        return renderStandardBlockColored(block, x, y, z, red, green, blue);
    }

    /**
     * Draws each visible face of the bounds box with per-corner colours: for every face it picks a
     * light value, applies the face shade and the tint, lets aohelper set the corner colours, then
     * calls the face method. aoActive is true for the whole call so the top and side faces read
     * those colours, and it is cleared before returning whether any face was drawn.
     */
    public boolean renderStandardBlockColored(Block block, int x, int y, int z, float red, float green, float blue) {
        aoActive = true;
        Tessellator tessellator = Tessellator.instance;
        boolean rendered = false;
        float shadeBottom = 0.5F;
        float shadeTop = 1.0F;
        float shadeNorthSouth = 0.8F;
        float shadeEastWest = 0.6F;
        // Each face starts as its fixed shade times the colour; faces without their tint bit
        // divide the colour back out below.
        float topRed = shadeTop * red;
        float topGreen = shadeTop * green;
        float topBlue = shadeTop * blue;

        float bottomRed = shadeBottom * red;
        float northRed = shadeNorthSouth * red;
        float westRed = shadeEastWest * red;
        float bottomGreen = shadeBottom * green;
        float northGreen = shadeNorthSouth * green;
        float westGreen = shadeEastWest * green;
        float bottomBlue = shadeBottom * blue;
        float northBlue = shadeNorthSouth * blue;
        float westBlue = shadeEastWest * blue;
        float southRed = shadeNorthSouth * red;
        float eastRed = shadeEastWest * red;
        float southGreen = shadeNorthSouth * green;
        float eastGreen = shadeEastWest * green;
        float southBlue = shadeNorthSouth * blue;
        float eastBlue = shadeEastWest * blue;
        // tintFaces bit 0 is the bottom, then top, -z, +z, -x and +x up to bit 5; a set bit keeps
        // the colour on that face. Example: tintFaces 2 tints only the top.
        boolean tintBottom = (block.tintFaces & 1) > 0;
        boolean tintTop = (block.tintFaces & 2) > 0;
        boolean tintNorth = (block.tintFaces & 4) > 0;
        boolean tintSouth = (block.tintFaces & 8) > 0;
        boolean tintWest = (block.tintFaces & 16) > 0;
        boolean tintEast = (block.tintFaces & 32) > 0;
        float brightness = block.getBrightness(this.blockAccess, x, y, z);

        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y - 1, z, 0)) {
            // The bottom always takes the light below, while the other faces switch to the cell's
            // own light when the box is inset from that face.
            float faceBrightness = block.getBrightness(this.blockAccess, x, y - 1, z);

            // untinted faces drop the color multiplier again
            if(!tintBottom) {
                // Dividing the tinted shade by the same colour gives back the plain shade, for
                // example 0.5 × 0.6 / 0.6 = 0.5 for a red channel of 0.6.
                bottomRed *= 1.0F / red;
                bottomGreen *= 1.0F / green;
                bottomBlue *= 1.0F / blue;
            }
            aohelper(x, y, z, bottomRed * faceBrightness, bottomGreen * faceBrightness, bottomBlue * faceBrightness, 0);
            renderBottomFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 0));
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y + 1, z, 1)) {
            float faceBrightness = block.getBrightness(this.blockAccess, x, y + 1, z);

            // A top face below the top of the cell, on a non-liquid block, lies inside this cell,
            // so it takes the cell's own light instead of the light above; the four sides apply
            // the same rule when the box is inset from them.
            if(block.maxY != 1.0D && !block.material.isLiquid()) {
                faceBrightness = brightness;
            }
            if(!tintTop) {
                topRed *= 1.0F / red;
                topGreen *= 1.0F / green;
                topBlue *= 1.0F / blue;
            }
            aohelper(x, y, z, topRed * faceBrightness, topGreen * faceBrightness, topBlue * faceBrightness, 1);
            renderTopFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 1));
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y, z - 1, 2)) {
            float faceBrightness = block.getBrightness(this.blockAccess, x, y, z - 1);

            if(block.minZ > 0.0D) {
                faceBrightness = brightness;
            }
            if(!tintNorth) {
                northRed *= 1.0F / red;
                northGreen *= 1.0F / green;
                northBlue *= 1.0F / blue;
            }
            aohelper(x, y, z, northRed * faceBrightness, northGreen * faceBrightness, northBlue * faceBrightness, 2);
            renderNorthFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 2));
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y, z + 1, 3)) {
            float faceBrightness = block.getBrightness(this.blockAccess, x, y, z + 1);

            if(block.maxZ < 1.0D) {
                faceBrightness = brightness;
            }
            if(!tintSouth) {
                southRed *= 1.0F / red;
                southGreen *= 1.0F / green;
                southBlue *= 1.0F / blue;
            }
            aohelper(x, y, z, southRed * faceBrightness, southGreen * faceBrightness, southBlue * faceBrightness, 3);
            renderSouthFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 3));
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x - 1, y, z, 4)) {
            float faceBrightness = block.getBrightness(this.blockAccess, x - 1, y, z);

            if(block.minX > 0.0D) {
                faceBrightness = brightness;
            }
            if(!tintWest) {
                westRed *= 1.0F / red;
                westGreen *= 1.0F / green;
                westBlue *= 1.0F / blue;
            }
            aohelper(x, y, z, westRed * faceBrightness, westGreen * faceBrightness, westBlue * faceBrightness, 4);
            renderWestFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 4));
            rendered = true;
        }

        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x + 1, y, z, 5)) {
            float faceBrightness = block.getBrightness(this.blockAccess, x + 1, y, z);

            if(block.maxX < 1.0D) {
                faceBrightness = brightness;
            }
            if(!tintEast) {
                eastRed *= 1.0F / red;
                eastGreen *= 1.0F / green;
                eastBlue *= 1.0F / blue;
            }
            aohelper(x, y, z, eastRed * faceBrightness, eastGreen * faceBrightness, eastBlue * faceBrightness, 5);
            renderEastFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 5));
            rendered = true;
        }

        // Clearing aoActive stops face calls from other routines picking up these corner colours.
        aoActive = false;

        return rendered;
    }

    /**
     * Same colour unpacking as renderStandardBlock, feeding the flat-shaded variant.
     */
    public boolean renderStandardBlockSimple(Block block, int x, int y, int z) {
        int color = block.getColorMultiplier(this.blockAccess, x, y, z);
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        return renderStandardBlockFlatShade(block, x, y, z, red, green, blue);
    }

    /**
     * Draws the visible faces with one flat colour per face and no corner colours; the four side
     * faces are pushed 1/16 into the cell by a temporary tessellator translation, so the sides sit
     * inset while top and bottom stay on the bounds.
     */
    public boolean renderStandardBlockFlatShade(Block block, int x, int y, int z, float red, float green, float blue) {
        Tessellator tessellator = Tessellator.instance;

        boolean rendered = false;
        float shadeBottom = 0.5F;
        float shadeTop = 1.0F;
        float shadeNorthSouth = 0.8F;
        float shadeEastWest = 0.6F;
        float bottomRed = shadeBottom * red;
        float topRed = shadeTop * red;
        float northSouthRed = shadeNorthSouth * red;
        float eastWestRed = shadeEastWest * red;
        float bottomGreen = shadeBottom * green;
        float topGreen = shadeTop * green;
        float northSouthGreen = shadeNorthSouth * green;
        float eastWestGreen = shadeEastWest * green;
        float bottomBlue = shadeBottom * blue;
        float topBlue = shadeTop * blue;
        float northSouthBlue = shadeNorthSouth * blue;
        float eastWestBlue = shadeEastWest * blue;
        float offset = 0.0625F;
        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        float faceBrightness;

        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y - 1, z, 0)) {
            faceBrightness = block.getBrightness(this.blockAccess, x, y - 1, z);

            tessellator.setColor(bottomRed * faceBrightness, bottomGreen * faceBrightness, bottomBlue * faceBrightness);
            renderBottomFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 0));
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y + 1, z, 1)) {
            faceBrightness = block.getBrightness(this.blockAccess, x, y + 1, z);

            if(block.maxY != 1.0D && !block.material.isLiquid()) {
                faceBrightness = brightness;
            }
            tessellator.setColor(topRed * faceBrightness, topGreen * faceBrightness, topBlue * faceBrightness);
            renderTopFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 1));
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y, z - 1, 2)) {
            faceBrightness = block.getBrightness(this.blockAccess, x, y, z - 1);
            if(block.minZ > 0.0D) {
                faceBrightness = brightness;
            }
            tessellator.setColor(northSouthRed * faceBrightness, northSouthGreen * faceBrightness, northSouthBlue * faceBrightness);
            // The translation moves the -z face 1/16 toward +z, and the call after the face undoes
            // it; each side pairs its shift with the opposite one so vertices added later are not
            // displaced. For a full cube the -z face lands at z + 0.0625.
            tessellator.addTranslation(0.0F, 0.0F, offset);
            renderNorthFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 2));
            tessellator.addTranslation(0.0F, 0.0F, -offset);
            rendered = true;
        }

        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x, y, z + 1, 3)) {
            faceBrightness = block.getBrightness(this.blockAccess, x, y, z + 1);

            if(block.maxZ < 1.0D) {
                faceBrightness = brightness;
            }
            tessellator.setColor(northSouthRed * faceBrightness, northSouthGreen * faceBrightness, northSouthBlue * faceBrightness);
            tessellator.addTranslation(0.0F, 0.0F, -offset);
            renderSouthFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 3));
            tessellator.addTranslation(0.0F, 0.0F, offset);
            rendered = true;
        }
        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x - 1, y, z, 4)) {
            faceBrightness = block.getBrightness(this.blockAccess, x - 1, y, z);
            if(block.minX > 0.0D) {
                faceBrightness = brightness;
            }
            tessellator.setColor(eastWestRed * faceBrightness, eastWestGreen * faceBrightness, eastWestBlue * faceBrightness);
            tessellator.addTranslation(offset, 0.0F, 0.0F);
            renderWestFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 4));
            tessellator.addTranslation(-offset, 0.0F, 0.0F);
            rendered = true;
        }

        if(this.renderAllFaces || block.shouldSideBeRendered(this.blockAccess, x + 1, y, z, 5)) {
            faceBrightness = block.getBrightness(this.blockAccess, x + 1, y, z);

            if(block.maxX < 1.0D) {
                faceBrightness = brightness;
            }
            tessellator.setColor(eastWestRed * faceBrightness, eastWestGreen * faceBrightness, eastWestBlue * faceBrightness);
            tessellator.addTranslation(-offset, 0.0F, 0.0F);
            renderEastFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 5));
            tessellator.addTranslation(offset, 0.0F, 0.0F);
            rendered = true;
        }

        return rendered;
    }

    /**
     * Draws a post and, toward neighbours with the same block id, two rails at different heights,
     * each as a box through renderStandardBlock; bounds go back to the full cube at the end.
     * Always returns true.
     */
    public boolean renderFence(Block block, int x, int y, int z) {
        boolean rendered = false;
        // The post spans 0.375 to 0.625 in x and z at full height; rails are 0.125 thick (0.4375
        // to 0.5625) at heights 0.75–0.9375 and 0.375–0.5625.
        float postMin = 0.375F;
        float postMax = 0.625F;

        block.setBounds(postMin, 0.0F, postMin, postMax, 1.0F, postMax);
        renderStandardBlock(block, x, y, z);
        rendered = true;

        boolean alongX = false;
        boolean alongZ = false;
        if((this.blockAccess.getBlockId(x - 1, y, z) == block.id) || (this.blockAccess.getBlockId(x + 1, y, z) == block.id)) {
            alongX = true;
        }

        if((this.blockAccess.getBlockId(x, y, z - 1) == block.id) || (this.blockAccess.getBlockId(x, y, z + 1) == block.id)) {
            alongZ = true;
        }

        boolean connectWest = this.blockAccess.getBlockId(x - 1, y, z) == block.id;
        boolean connectEast = this.blockAccess.getBlockId(x + 1, y, z) == block.id;
        boolean connectNorth = this.blockAccess.getBlockId(x, y, z - 1) == block.id;
        boolean connectSouth = this.blockAccess.getBlockId(x, y, z + 1) == block.id;

        // With no matching neighbour at all, one rail pair along x is still drawn, but with its
        // ends at 0.4375 and 0.5625 it lies wholly inside the post.
        if((!alongX) && (!alongZ)) {
            alongX = true;
        }

        float railMin = 0.4375F;
        float railMax = 0.5625F;
        float railBottom = 0.75F;
        float railTop = 0.9375F;
        // A rail runs to the cell edge on each connected side and stops at its own thickness
        // otherwise. Example: a match only to the west gives an x rail from 0.0 to 0.5625.
        float railMinX = connectWest ? 0.0F : railMin;
        float railMaxX = connectEast ? 1.0F : railMax;
        float railMinZ = connectNorth ? 0.0F : railMin;
        float railMaxZ = connectSouth ? 1.0F : railMax;

        if(alongX) {
            block.setBounds(railMinX, railBottom, railMin, railMaxX, railTop, railMax);
            renderStandardBlock(block, x, y, z);
        }

        if(alongZ) {
            block.setBounds(railMin, railBottom, railMinZ, railMax, railTop, railMaxZ);
            renderStandardBlock(block, x, y, z);
        }

        railBottom = 0.375F;
        railTop = 0.5625F;

        if(alongX) {
            block.setBounds(railMinX, railBottom, railMin, railMaxX, railTop, railMax);
            renderStandardBlock(block, x, y, z);
        }
        if(alongZ) {
            block.setBounds(railMin, railBottom, railMinZ, railMax, railTop, railMaxZ);
            renderStandardBlock(block, x, y, z);
        }

        block.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        return rendered;
    }

    /**
     * Draws two boxes, a half-height half and a full-height half, split across x for metadata 0
     * and 1 and across z for 2 and 3; other metadata draws nothing and returns false. Bounds go
     * back to the full cube in every case.
     */
    public boolean renderSplitBlock(Block block, int x, int y, int z) {
        boolean rendered = false;
        int metadata = this.blockAccess.getMetadata(x, y, z);

        // Metadata 0 puts the low half on the -x side, 1 on the +x side, 2 on the -z side and 3 on
        // the +z side.
        if(metadata == 0) {
            block.setBounds(0.0F, 0.0F, 0.0F, 0.5F, 0.5F, 1.0F);
            renderStandardBlock(block, x, y, z);
            block.setBounds(0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            renderStandardBlock(block, x, y, z);
        } else if(metadata == 1) {
            block.setBounds(0.0F, 0.0F, 0.0F, 0.5F, 1.0F, 1.0F);
            renderStandardBlock(block, x, y, z);
            block.setBounds(0.5F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
            renderStandardBlock(block, x, y, z);
        } else if(metadata == 2) {
            block.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 0.5F);
            renderStandardBlock(block, x, y, z);
            block.setBounds(0.0F, 0.0F, 0.5F, 1.0F, 1.0F, 1.0F);
            renderStandardBlock(block, x, y, z);
        } else if(metadata == 3) {
            block.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.5F);
            renderStandardBlock(block, x, y, z);
            block.setBounds(0.0F, 0.0F, 0.5F, 1.0F, 0.5F, 1.0F);
            renderStandardBlock(block, x, y, z);
        }
        rendered = (metadata >= 0) && (metadata <= 3);
        block.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

        return rendered;
    }

    /**
     * Draws all six faces of the bounds box with no visibility checks and one flat colour each,
     * and always returns true. The argument must be a FaceShadedBlock or the cast throws
     * ClassCastException. A face inset from the cell uses the cell's own light, and a
     * light-emitting block uses 1.0 on every face.
     */
    public boolean renderFaceShadedBlock(Block block, int x, int y, int z) {
        Tessellator tessellator = Tessellator.instance;
        FaceShadedBlock shadedBlock = (FaceShadedBlock) block;
        boolean rendered = false;

        float shadeBottom = 0.5F;
        float shadeTop = 1.0F;
        float shadeNorthSouth = 0.8F;
        float shadeEastWest = 0.6F;

        float brightness = block.getBrightness(this.blockAccess, x, y, z);
        float faceBrightness = block.getBrightness(this.blockAccess, x, y - 1, z);

        if(shadedBlock.minY > 0.0D) {
            faceBrightness = brightness;
        }

        if(Block.lightEmission[block.id] > 0) {
            faceBrightness = 1.0F;
        }

        tessellator.setColor(shadeBottom * faceBrightness, shadeBottom * faceBrightness, shadeBottom * faceBrightness);
        renderBottomFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 0));

        rendered = true;
        faceBrightness = block.getBrightness(this.blockAccess, x, y + 1, z);

        if(shadedBlock.maxY < 1.0D) {
            faceBrightness = brightness;
        }

        if(Block.lightEmission[block.id] > 0) {
            faceBrightness = 1.0F;
        }

        tessellator.setColor(shadeTop * faceBrightness, shadeTop * faceBrightness, shadeTop * faceBrightness);
        renderTopFace(block, x, y, z, block.getTextureAt(this.blockAccess, x, y, z, 1));

        rendered = true;
        faceBrightness = block.getBrightness(this.blockAccess, x, y, z - 1);

        if(shadedBlock.minZ > 0.0D) {
            faceBrightness = brightness;
        }

        if(Block.lightEmission[block.id] > 0) {
            faceBrightness = 1.0F;
        }

        tessellator.setColor(shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness);
        int texture = block.getTextureAt(this.blockAccess, x, y, z, 2);

        // a negative texture index means the texture is mirrored
        if(texture < 0) {
            // flipTexture lasts for this one side face only and is cleared right after, so the
            // next face starts unmirrored. Example: -21 becomes index 21, drawn mirrored.
            flipTexture = true;
            texture = -texture;
        }

        renderNorthFace(block, x, y, z, texture);

        rendered = true;
        flipTexture = false;

        faceBrightness = block.getBrightness(this.blockAccess, x, y, z + 1);

        if(shadedBlock.maxZ < 1.0D) {
            faceBrightness = brightness;
        }

        if(Block.lightEmission[block.id] > 0) {
            faceBrightness = 1.0F;
        }

        tessellator.setColor(shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness, shadeNorthSouth * faceBrightness);
        texture = block.getTextureAt(this.blockAccess, x, y, z, 3);

        if(texture < 0) {
            flipTexture = true;
            texture = -texture;
        }

        renderSouthFace(block, x, y, z, texture);

        rendered = true;
        flipTexture = false;

        faceBrightness = block.getBrightness(this.blockAccess, x - 1, y, z);

        if(shadedBlock.minX > 0.0D) {
            faceBrightness = brightness;
        }

        if(Block.lightEmission[block.id] > 0) {
            faceBrightness = 1.0F;
        }

        tessellator.setColor(shadeEastWest * faceBrightness, shadeEastWest * faceBrightness, shadeEastWest * faceBrightness);
        texture = block.getTextureAt(this.blockAccess, x, y, z, 4);

        if(texture < 0) {
            flipTexture = true;
            texture = -texture;
        }

        renderWestFace(block, x, y, z, texture);

        rendered = true;
        flipTexture = false;

        faceBrightness = block.getBrightness(this.blockAccess, x + 1, y, z);

        if(shadedBlock.maxX < 1.0D) {
            faceBrightness = brightness;
        }

        if(Block.lightEmission[block.id] > 0) {
            faceBrightness = 1.0F;
        }

        tessellator.setColor(shadeEastWest * faceBrightness, shadeEastWest * faceBrightness, shadeEastWest * faceBrightness);
        texture = block.getTextureAt(this.blockAccess, x, y, z, 5);

        if(texture < 0) {
            flipTexture = true;
            texture = -texture;
        }

        renderEastFace(block, x, y, z, texture);

        rendered = true;
        flipTexture = false;

        return rendered;
    }

    /**
     * Draws the face at the box's minY. UV comes from the bounds so a partial box shows the
     * matching part of the tile: minX 0.25 and maxX 0.75 on index 37 give U from (80 + 4)/256 to
     * (80 + 11.99)/256. The −0.01 keeps the far edge just inside the tile.
     */
    public void renderBottomFace(Block block, double x, double y, double z, int textureIndex) {
        Tessellator tessellator = Tessellator.instance;

        if(textureOverride >= 0) {
            textureIndex = textureOverride;
        }

        int texU = (textureIndex & 15) << 4;
        int texV = textureIndex & 240;
        double minU = (texU + block.minX * 16.0D) / 256.0D;
        double maxU = (texU + block.maxX * 16.0D - 0.01D) / 256.0D;
        double minV = (texV + block.minZ * 16.0D) / 256.0D;
        double maxV = (texV + block.maxZ * 16.0D - 0.01D) / 256.0D;

        // Bounds outside 0–1 on an axis make that axis use the whole tile instead.
        if((block.minX < 0.0D) || (block.maxX > 1.0D)) {
            minU = (texU + 0.0F) / 256.0F;
            maxU = (texU + 15.99F) / 256.0F;
        }

        if((block.minZ < 0.0D) || (block.maxZ > 1.0D)) {
            minV = (texV + 0.0F) / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        double y1 = y + block.minY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        // The corner colours are not read here, so the colour set before the call applies to all
        // four vertices.
        tessellator.addVertexWithUV(x1, y1, z2, minU, maxV);
        tessellator.addVertexWithUV(x1, y1, z1, minU, minV);
        tessellator.addVertexWithUV(x2, y1, z1, maxU, minV);
        tessellator.addVertexWithUV(x2, y1, z2, maxU, maxV);
    }

    /**
     * Same UV rules as renderBottomFace, at maxY. While aoActive is set each vertex first takes
     * its corner colour: c1 at (+x, +z), c2 at (+x, −z), c3 at (−x, −z) and c4 at (−x, +z).
     */
    public void renderTopFace(Block block, double x, double y, double z, int textureIndex) {
        Tessellator tessellator = Tessellator.instance;

        if(textureOverride >= 0) {
            textureIndex = textureOverride;
        }

        int texU = (textureIndex & 15) << 4;
        int texV = textureIndex & 240;
        double minU = (texU + block.minX * 16.0D) / 256.0D;
        double maxU = (texU + block.maxX * 16.0D - 0.01D) / 256.0D;
        double minV = (texV + block.minZ * 16.0D) / 256.0D;
        double maxV = (texV + block.maxZ * 16.0D - 0.01D) / 256.0D;

        if((block.minX < 0.0D) || (block.maxX > 1.0D)) {
            minU = (texU + 0.0F) / 256.0F;
            maxU = (texU + 15.99F) / 256.0F;
        }

        if((block.minZ < 0.0D) || (block.maxZ > 1.0D)) {
            minV = (texV + 0.0F) / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        double y2 = y + block.maxY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c1r, this.c1g, this.c1b);
        }
        tessellator.addVertexWithUV(x2, y2, z2, maxU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c2r, this.c2g, this.c2b);
        }
        tessellator.addVertexWithUV(x2, y2, z1, maxU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c3r, this.c3g, this.c3b);
        }
        tessellator.addVertexWithUV(x1, y2, z1, minU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c4r, this.c4g, this.c4b);
        }
        tessellator.addVertexWithUV(x1, y2, z2, minU, maxV);
    }

    /**
     * Face at minZ: U comes from the x bounds and V from the y bounds, with the top vertices given
     * minV, so a box from y 0 to 0.5 shows the first 8 texel rows of the tile. Corner colours go
     * c1 (minX, top), c2 (maxX, top), c3 (maxX, bottom), c4 (minX, bottom).
     */
    public void renderNorthFace(Block block, double x, double y, double z, int textureIndex) {
        Tessellator tessellator = Tessellator.instance;

        if(textureOverride >= 0) {
            textureIndex = textureOverride;
        }

        int texU = (textureIndex & 15) << 4;
        int texV = textureIndex & 240;
        double minU = (texU + block.minX * 16.0D) / 256.0D;
        double maxU = (texU + block.maxX * 16.0D - 0.01D) / 256.0D;
        double minV = (texV + block.minY * 16.0D) / 256.0D;
        double maxV = (texV + block.maxY * 16.0D - 0.01D) / 256.0D;

        // The mirror swap comes before the range check below, so bounds outside 0–1 in x replace
        // the swapped U values and that face is not mirrored.
        if(this.flipTexture) {
            double swap = minU;
            minU = maxU;
            maxU = swap;
        }

        if((block.minX < 0.0D) || (block.maxX > 1.0D)) {
            minU = (texU + 0.0F) / 256.0F;
            maxU = (texU + 15.99F) / 256.0F;
        }

        if((block.minY < 0.0D) || (block.maxY > 1.0D)) {
            minV = (texV + 0.0F) / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        double z1 = z + block.minZ;
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c1r, this.c1g, this.c1b);
        }
        tessellator.addVertexWithUV(x1, y2, z1, maxU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c2r, this.c2g, this.c2b);
        }
        tessellator.addVertexWithUV(x2, y2, z1, minU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c3r, this.c3g, this.c3b);
        }
        tessellator.addVertexWithUV(x2, y1, z1, minU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c4r, this.c4g, this.c4b);
        }
        tessellator.addVertexWithUV(x1, y1, z1, maxU, maxV);
    }

    /**
     * Face at maxZ with the same UV rules as renderNorthFace; corner colours go c1 (minX, top), c2
     * (minX, bottom), c3 (maxX, bottom), c4 (maxX, top).
     */
    public void renderSouthFace(Block block, double x, double y, double z, int textureIndex) {
        Tessellator tessellator = Tessellator.instance;

        if(textureOverride >= 0) {
            textureIndex = textureOverride;
        }

        int texU = (textureIndex & 15) << 4;
        int texV = textureIndex & 240;
        double minU = (texU + block.minX * 16.0D) / 256.0D;
        double maxU = (texU + block.maxX * 16.0D - 0.01D) / 256.0D;
        double minV = (texV + block.minY * 16.0D) / 256.0D;
        double maxV = (texV + block.maxY * 16.0D - 0.01D) / 256.0D;

        if(this.flipTexture) {
            double swap = minU;
            minU = maxU;
            maxU = swap;
        }

        if((block.minX < 0.0D) || (block.maxX > 1.0D)) {
            minU = (texU + 0.0F) / 256.0F;
            maxU = (texU + 15.99F) / 256.0F;
        }

        if((block.minY < 0.0D) || (block.maxY > 1.0D)) {
            minV = (texV + 0.0F) / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        double z2 = z + block.maxZ;
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c1r, this.c1g, this.c1b);
        }
        tessellator.addVertexWithUV(x1, y2, z2, minU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c2r, this.c2g, this.c2b);
        }
        tessellator.addVertexWithUV(x1, y1, z2, minU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c3r, this.c3g, this.c3b);
        }
        tessellator.addVertexWithUV(x2, y1, z2, maxU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c4r, this.c4g, this.c4b);
        }
        tessellator.addVertexWithUV(x2, y2, z2, maxU, minV);
    }

    /**
     * Face at minX: U comes from the z bounds and V from the y bounds; corner colours go c1 (maxZ,
     * top), c2 (minZ, top), c3 (minZ, bottom), c4 (maxZ, bottom).
     */
    public void renderWestFace(Block block, double x, double y, double z, int textureIndex) {
        Tessellator tessellator = Tessellator.instance;

        if(textureOverride >= 0) {
            textureIndex = textureOverride;
        }

        int texU = (textureIndex & 15) << 4;
        int texV = textureIndex & 240;
        double minU = (texU + block.minZ * 16.0D) / 256.0D;
        double maxU = (texU + block.maxZ * 16.0D - 0.01D) / 256.0D;
        double minV = (texV + block.minY * 16.0D) / 256.0D;
        double maxV = (texV + block.maxY * 16.0D - 0.01D) / 256.0D;

        if(this.flipTexture) {
            double swap = minU;
            minU = maxU;
            maxU = swap;
        }

        if((block.minZ < 0.0D) || (block.maxZ > 1.0D)) {
            minU = (texU + 0.0F) / 256.0F;
            maxU = (texU + 15.99F) / 256.0F;
        }

        if((block.minY < 0.0D) || (block.maxY > 1.0D)) {
            minV = (texV + 0.0F) / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        double x1 = x + block.minX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c1r, this.c1g, this.c1b);
        }
        tessellator.addVertexWithUV(x1, y2, z2, maxU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c2r, this.c2g, this.c2b);
        }
        tessellator.addVertexWithUV(x1, y2, z1, minU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c3r, this.c3g, this.c3b);
        }
        tessellator.addVertexWithUV(x1, y1, z1, minU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c4r, this.c4g, this.c4b);
        }
        tessellator.addVertexWithUV(x1, y1, z2, maxU, maxV);
    }

    /**
     * Face at maxX with the same UV rules as renderWestFace; corner colours go c1 (maxZ, bottom),
     * c2 (minZ, bottom), c3 (minZ, top), c4 (maxZ, top).
     */
    public void renderEastFace(Block block, double x, double y, double z, int textureIndex) {
        Tessellator tessellator = Tessellator.instance;

        if(textureOverride >= 0) {
            textureIndex = textureOverride;
        }

        int texU = (textureIndex & 15) << 4;
        int texV = textureIndex & 240;
        double minU = (texU + block.minZ * 16.0D) / 256.0D;
        double maxU = (texU + block.maxZ * 16.0D - 0.01D) / 256.0D;
        double minV = (texV + block.minY * 16.0D) / 256.0D;
        double maxV = (texV + block.maxY * 16.0D - 0.01D) / 256.0D;

        if(this.flipTexture) {
            double swap = minU;
            minU = maxU;
            maxU = swap;
        }

        if((block.minZ < 0.0D) || (block.maxZ > 1.0D)) {
            minU = (texU + 0.0F) / 256.0F;
            maxU = (texU + 15.99F) / 256.0F;
        }

        if((block.minY < 0.0D) || (block.maxY > 1.0D)) {
            minV = (texV + 0.0F) / 256.0F;
            maxV = (texV + 15.99F) / 256.0F;
        }

        double x2 = x + block.maxX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c1r, this.c1g, this.c1b);
        }
        tessellator.addVertexWithUV(x2, y1, z2, minU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c2r, this.c2g, this.c2b);
        }
        tessellator.addVertexWithUV(x2, y1, z1, maxU, maxV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c3r, this.c3g, this.c3b);
        }
        tessellator.addVertexWithUV(x2, y2, z1, maxU, minV);
        if(this.aoActive) {
            Tessellator.instance.setColor(this.c4r, this.c4g, this.c4b);
        }
        tessellator.addVertexWithUV(x2, y2, z2, minU, minV);
    }

    /**
     * Draws render type 0 only, as one batch of six faces with the given alpha, after
     * setItemRenderBounds sets the box; every other type draws nothing.
     */
    public void renderInventoryBlock(Block block, float alpha) {
        int renderType = block.getRenderType();

        Tessellator tessellator = Tessellator.instance;

        if(renderType == 0) {
            block.setItemRenderBounds();

            // Moves the unit box so its centre sits on the origin; the matching move after draw
            // returns the caller's matrix to where it began.
            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);

            float shadeBottom = 0.5F;
            float shadeTop = 1.0F;
            float shadeNorthSouth = 0.8F;
            float shadeEastWest = 0.6F;

            // Each face takes the colour set most recently before it, so the two ±z faces share
            // one colour call, as do the two ±x faces.
            tessellator.startDrawingQuads();
            tessellator.setColorWithAlpha(shadeTop, shadeTop, shadeTop, alpha);
            renderBottomFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(0));
            tessellator.setColorWithAlpha(shadeBottom, shadeBottom, shadeBottom, alpha);
            renderTopFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(1));
            tessellator.setColorWithAlpha(shadeNorthSouth, shadeNorthSouth, shadeNorthSouth, alpha);
            renderNorthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(2));
            renderSouthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(3));
            tessellator.setColorWithAlpha(shadeEastWest, shadeEastWest, shadeEastWest, alpha);
            renderWestFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(4));
            renderEastFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(5));

            tessellator.draw();
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        }
    }

    /**
     * Draws an inventory icon for render types 0, 1, 2, 6, 10, 11 and 13 and nothing for others;
     * box types put each face in its own batch with a normal pointing out of that face.
     */
    public void renderInventoryCube(Block block) {
        // The plane routines given noSide receive -1 as the metadata used to pick their texture.
        int noSide = -1;

        Tessellator tessellator = Tessellator.instance;
        int renderType = block.getRenderType();

        if(renderType == 0) {
            block.setItemRenderBounds();

            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            renderBottomFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(0));
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            renderTopFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(1));
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, -1.0F);
            renderNorthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(2));
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, 1.0F);
            renderSouthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(3));
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(-1.0F, 0.0F, 0.0F);
            renderWestFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(4));
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(1.0F, 0.0F, 0.0F);
            renderEastFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(5));
            tessellator.draw();
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        } else if(renderType == 1) {
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            renderCrossedQuads(block, noSide, -0.5D, -0.5D, -0.5D);
            tessellator.draw();
        } else if(renderType == 13) {
            block.setItemRenderBounds();
            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
            // Type 13 repeats the 1/16 inward shifts of renderStandardBlockFlatShade on the four
            // side faces, each undone before its batch is drawn.
            float offset = 0.0625F;
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            renderBottomFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(0));

            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            renderTopFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(1));
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, -1.0F);
            tessellator.addTranslation(0.0F, 0.0F, offset);
            renderNorthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(2));

            tessellator.addTranslation(0.0F, 0.0F, -offset);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, 1.0F);
            tessellator.addTranslation(0.0F, 0.0F, -offset);
            renderSouthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(3));

            tessellator.addTranslation(0.0F, 0.0F, offset);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(-1.0F, 0.0F, 0.0F);
            tessellator.addTranslation(offset, 0.0F, 0.0F);
            renderWestFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(4));

            tessellator.addTranslation(-offset, 0.0F, 0.0F);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(1.0F, 0.0F, 0.0F);
            tessellator.addTranslation(-offset, 0.0F, 0.0F);
            renderEastFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(5));
            tessellator.addTranslation(offset, 0.0F, 0.0F);
            tessellator.draw();
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        } else if(renderType == 6) {
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            renderDoubleCross(block, noSide, -0.5D, -0.5D, -0.5D);
            tessellator.draw();
        } else if(renderType == 2) {
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            renderTiltedTorch(block, -0.5D, -0.5D, -0.5D, 0.0D, 0.0D);
            tessellator.draw();
        } else if(renderType == 10) {
            // Type 10 draws two boxes, a full-height half over z 0 to 0.5 and a half-height half
            // over z 0.5 to 1, the same layout as renderSplitBlock with metadata 3.
            for(int part = 0; part < 2; part++) {
                if(part == 0) {
                    block.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.5F);
                }
                if(part == 1) {
                    block.setBounds(0.0F, 0.0F, 0.5F, 1.0F, 0.5F, 1.0F);
                }

                GL11.glTranslatef(-0.5F, -0.5F, -0.5F);

                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, -1.0F, 0.0F);
                renderBottomFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(0));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 1.0F, 0.0F);
                renderTopFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(1));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, -1.0F);
                renderNorthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(2));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, 1.0F);
                renderSouthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(3));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(-1.0F, 0.0F, 0.0F);
                renderWestFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(4));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(1.0F, 0.0F, 0.0F);
                renderEastFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(5));
                tessellator.draw();
                GL11.glTranslatef(0.5F, 0.5F, 0.5F);
            }
        } else if(renderType == 11) {
            // Type 11 draws four boxes: posts 0.25 wide at each z end (z 0–0.25 and 0.75–1) and
            // two rails 0.125 thick at y 0.8125–0.9375 and 0.3125–0.4375 running from z −0.125 to
            // 1.125, so faces that map z take the whole tile along it.
            for(int part = 0; part < 4; part++) {
                float postHalf = 0.125F;
                if(part == 0) {
                    block.setBounds(0.5F - postHalf, 0.0F, 0.0F, 0.5F + postHalf, 1.0F, postHalf * 2.0F);
                }
                if(part == 1) {
                    block.setBounds(0.5F - postHalf, 0.0F, 1.0F - postHalf * 2.0F, 0.5F + postHalf, 1.0F, 1.0F);
                }

                float railHalf = 0.0625F;
                if(part == 2) {
                    block.setBounds(0.5F - railHalf, 1.0F - railHalf * 3.0F, -railHalf * 2.0F, 0.5F + railHalf, 1.0F - railHalf, 1.0F + railHalf * 2.0F);
                }
                if(part == 3) {
                    block.setBounds(0.5F - railHalf, 0.5F - railHalf * 3.0F, -railHalf * 2.0F, 0.5F + railHalf, 0.5F - railHalf, 1.0F + railHalf * 2.0F);
                }

                GL11.glTranslatef(-0.5F, -0.5F, -0.5F);

                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, -1.0F, 0.0F);
                renderBottomFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(0));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 1.0F, 0.0F);
                renderTopFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(1));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, -1.0F);
                renderNorthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(2));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, 1.0F);
                renderSouthFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(3));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(-1.0F, 0.0F, 0.0F);
                renderWestFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(4));
                tessellator.draw();
                tessellator.startDrawingQuads();
                tessellator.setNormal(1.0F, 0.0F, 0.0F);
                renderEastFace(block, 0.0D, 0.0D, 0.0D, block.getTextureForSide(5));
                tessellator.draw();
                GL11.glTranslatef(0.5F, 0.5F, 0.5F);
            }

            // Bounds go back to the full cube after the four parts.
            block.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * True for render types 0, 13, 10 and 11, the types renderInventoryCube draws as boxes face by
     * face; its other types, 1, 2 and 6, give false here.
     */
    public static boolean isSpecialRenderType(int renderType) {
        if(renderType == 0) {
            return true;
        }
        if(renderType == 13) {
            return true;
        }
        if(renderType == 10) {
            return true;
        }
        if(renderType == 11) {
            return true;
        }
        return false;
    }

    /**
     * Multiplies the colour of the given corner (1..4) by the current dim; any other value changes
     * nothing. Repeated calls compound, and the colours only return to the base when aohelper runs
     * again.
     */
    public void aodim(int corner) {
        // With dim 0.9, a corner hit three times ends at 0.9³ ≈ 0.729 of its base colour.
        if(corner == 1) {
            this.c1r *= this.dim;
            this.c1g *= this.dim;
            this.c1b *= this.dim;
        }
        if(corner == 2) {
            this.c2r *= this.dim;
            this.c2g *= this.dim;
            this.c2b *= this.dim;
        }
        if(corner == 3) {
            this.c3r *= this.dim;
            this.c3g *= this.dim;
            this.c3b *= this.dim;
        }
        if(corner == 4) {
            this.c4r *= this.dim;
            this.c4g *= this.dim;
            this.c4b *= this.dim;
        }
    }

    /**
     * Sets the four corner colours for one face of the cell at (x, y, z) and darkens corners next
     * to opaque cubes just outside that face. Per side it tests four edge neighbours, each dimming
     * the two corners on that edge, and four diagonal neighbours, each dimming one corner, so a
     * corner can be dimmed up to three times.
     */
    public void aohelper(int x, int y, int z, float red, float green, float blue, int side) {
        // Each call starts every corner from the given colour, discarding the previous face's
        // dimming.
        this.c1r = this.c2r = this.c3r = this.c4r = red;
        this.c1g = this.c2g = this.c3g = this.c4g = green;
        this.c1b = this.c2b = this.c3b = this.c4b = blue;

        // Side 0 is drawn by renderBottomFace, which never reads c1..c4, so one flat colour is set
        // and no neighbours are checked.
        if(side == 0) {
            Tessellator.instance.setColor(red, green, blue);
            return;
        }

        if(side == 1) {
            this.dim = this.dim1;
        } else {
            this.dim = this.dim2;
        }

        if(side == 1) {
            // For side 1, corner 1 is the +x +z vertex of renderTopFace, 2 is +x -z, 3 is -x -z
            // and 4 is -x +z. The eight checks below follow that layout, and the other sides map
            // their corners the same way onto their own emit order.
            if(this.blockAccess.isOpaqueCube(x, y + 1, z + 1)) {
                this.aodim(1);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x, y + 1, z - 1)) {
                this.aodim(2);
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z)) {
                this.aodim(1);
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z)) {
                this.aodim(3);
                this.aodim(4);
            }
            // Worked case for the top: opaque cubes at (x + 1, y + 1, z) and (x + 1, y + 1, z + 1)
            // dim corner 1 twice, to 0.81 of the base, and corner 2 once, to 0.9, leaving corners
            // 3 and 4 at the base colour.
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z + 1)) {
                this.aodim(1);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z - 1)) {
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z - 1)) {
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z + 1)) {
                this.aodim(4);
            }
        }
        // For side 2 the eight cells tested lie in the z − 1 layer around (x, y, z − 1); corners 1
        // and 2 are the top vertices of renderNorthFace and corners 2 and 3 its +x vertices.
        if(side == 2) {
            if(this.blockAccess.isOpaqueCube(x, y + 1, z - 1)) {
                this.aodim(1);
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x, y - 1, z - 1)) {
                this.aodim(3);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y, z - 1)) {
                this.aodim(2);
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y, z - 1)) {
                this.aodim(1);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z - 1)) {
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z - 1)) {
                this.aodim(1);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y - 1, z - 1)) {
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y - 1, z - 1)) {
                this.aodim(4);
            }
        }
        // For side 3 the cells lie in the z + 1 layer; corners 1 and 4 are the top of
        // renderSouthFace and 3 and 4 its +x side.
        if(side == 3) {
            if(this.blockAccess.isOpaqueCube(x, y + 1, z + 1)) {
                this.aodim(1);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x, y - 1, z + 1)) {
                this.aodim(3);
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y, z + 1)) {
                this.aodim(3);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y, z + 1)) {
                this.aodim(1);
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z + 1)) {
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z + 1)) {
                this.aodim(1);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y - 1, z + 1)) {
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y - 1, z + 1)) {
                this.aodim(2);
            }
        }
        // For side 4 the cells lie in the x − 1 layer; corners 1 and 2 are the top of
        // renderWestFace and 1 and 4 its +z side.
        if(side == 4) {
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z)) {
                this.aodim(1);
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y, z + 1)) {
                this.aodim(1);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y - 1, z)) {
                this.aodim(3);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y, z - 1)) {
                this.aodim(2);
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z + 1)) {
                this.aodim(1);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y + 1, z - 1)) {
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y - 1, z + 1)) {
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x - 1, y - 1, z - 1)) {
                this.aodim(3);
            }
        }
        // For side 5 the cells lie in the x + 1 layer; corners 3 and 4 are the top of
        // renderEastFace and 1 and 4 its +z side.
        if(side == 5) {
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z)) {
                this.aodim(3);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y, z + 1)) {
                this.aodim(1);
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y - 1, z)) {
                this.aodim(1);
                this.aodim(2);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y, z - 1)) {
                this.aodim(2);
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z + 1)) {
                this.aodim(4);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y + 1, z - 1)) {
                this.aodim(3);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y - 1, z + 1)) {
                this.aodim(1);
            }
            if(this.blockAccess.isOpaqueCube(x + 1, y - 1, z - 1)) {
                this.aodim(2);
            }
        }
    }
}
