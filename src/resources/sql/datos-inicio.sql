-- Datos de primer arranque del Módulo Entidad: las filas que la ventana principal necesita antes de abrir.
-- Se cargan después de crear el esquema (README, "Primer arranque"). Se pueden cargar de nuevo sin duplicar.
-- Las contraseñas van como las guarda el programa: Seguridad.encripta(texto).

-- Entidad: contraseña 'entidad'; su propio servicio web ServidorWS en 127.0.0.1:9091.
INSERT INTO entidad (entidadid, numero, nombre, nombrecorto, rfc, contrasena, ip, puerto, nombrews, wsdl, estatus, comision, saldo)
VALUES (1, 1, 'Caja Popular de Prueba', 'reforma', 'CPP000101AAA', 'uIVUS3v6RvSo84Gi7RYz0w==', '127.0.0.1', 9091, 'ServidorWS',
        'http://127.0.0.1:9091/ServidorWS?wsdl', true, 0, 0)
ON CONFLICT DO NOTHING;

-- Saldos: el 3 es POR DEVOLVER; uno solo de entrada.
INSERT INTO catalogo_saldo (catalogo_saldoid, nombre, descripcion, saldo, estatus, entrada, editable, transfer) VALUES
    (1, 'ENTRADA', 'Saldo de pagos de entrada', 0, true, true, true, true),
    (2, 'GENERAL', 'Saldo de pagos de salida', 0, true, false, true, true),
    (3, 'POR DEVOLVER', 'Saldo de pagos por devolver', 0, true, false, false, false)
ON CONFLICT DO NOTHING;

-- Parámetros que el programa busca por nombre.
INSERT INTO parametros (parametroid, nombre, valor, descripcion, controlswing, editable, activo) VALUES
    (1, 'iva', '0.16', 'IVA', 1, true, true),
    (2, 'clave_participante', '90642', 'Clave de participante SPEI de la entidad', 1, false, true),
    (3, 'saldo_orden_entidad', '2', 'Saldo de las órdenes de la entidad', 1, true, true),
    (4, 'produccion', 'false', 'Modo producción: pide usuario y contraseña', 1, true, true),
    (5, 'cierre_aplicativo', '23', 'Hora de cierre del aplicativo', 1, true, true),
    (6, 'inserta_pagos_sucursal', 'false', 'Inserta pagos en sucursal al recibirlos', 1, true, true),
    (7, 'coa_activo', 'false', 'Modo contingencia', 1, true, true),
    (8, 'entidad_con_sucursales', 'true', 'La entidad tiene sucursales', 1, true, true),
    (9, 'abona_pago', 'true', 'Abona los pagos de entrada', 1, true, true),
    (10, 'clabe_sucursal_inicio', '6', 'Inicio del número de sucursal en la CLABE', 1, true, true),
    (11, 'clabe_sucursal_fin', '9', 'Fin del número de sucursal en la CLABE', 1, true, true),
    (12, 'debito_sucursal_inicio', '6', 'Inicio del número de sucursal en la cuenta de débito', 1, true, true),
    (13, 'debito_sucursal_fin', '9', 'Fin del número de sucursal en la cuenta de débito', 1, true, true),
    (14, 'cont_referencia_numerica', '0', 'Contador de referencia numérica', 1, false, true),
    (15, 'banxicourl', 'http://127.0.0.1/cep/go?i=', 'URL del CEP', 1, true, true),
    (16, 'numeroSerieCEP', '00001', 'Número de serie del CEP', 1, true, true),
    (17, 'usuario_ws_cuallix', 'entidad', 'Usuario del servicio Cuallix', 1, true, true),
    (18, 'contrasena_ws_cuallix', 'entidad', 'Contraseña del servicio Cuallix', 1, true, true),
    (19, 'certificado_mcs', 'stubs/mcs/llaves/mcs.crt', 'Certificado (PEM) del MCS', 1, true, true)
ON CONFLICT DO NOTHING;
-- OrdenCSVForm.calculaReferenciaNumerica compara actualizacion con la fecha de operación: no puede ser NULL.
UPDATE parametros SET actualizacion = '' WHERE nombre = 'cont_referencia_numerica' AND actualizacion IS NULL;

-- Niveles y tipos del registro de errores: el programa los guarda en cargaDatosInicio, después de los primeros errores
-- que puede registrar al arrancar (sin nivel, JDEntidadEstado no puede mostrarlos).
INSERT INTO nivel (levelid, nombre) VALUES (1, 'BAJO'), (2, 'MEDIO'), (3, 'ALTO') ON CONFLICT DO NOTHING;
INSERT INTO tipoerrorlog (tipoerrorlogid, nombre) VALUES (1, 'Error BD - Modulo Entidad'), (2, 'Error BD - Modulo Sucursal'),
    (3, 'Error BD'), (10, 'Error Java - Web Service'), (11, 'Error Java - Validación'), (12, 'Error Java') ON CONFLICT DO NOTHING;

-- Sucursales: la 1 (matriz) y la de Dolores, con su base en 127.0.0.1 (stubs/sucursal); contraseña de la base 'spei'.
INSERT INTO datosconexionbd (datosconexionbdid, iphost, puerto, nombrebd, usuario, contrasena) VALUES
    (1, '127.0.0.1', 5432, 'spei_sucursal', 'spei', 'apXUxl4aLVHWVZq6LgeEPQ=='),
    (2, '127.0.0.1', 5432, 'spei_sucursal', 'spei', 'apXUxl4aLVHWVZq6LgeEPQ==')
ON CONFLICT DO NOTHING;
-- Servicio web de cada sucursal (contraseña 'sucursal') y, sin sucursal, el del MCS en 127.0.0.1:9090.
INSERT INTO datosws (datoswsid, ip, puerto, etiqueta, usuario, contrasena) VALUES
    (1, '127.0.0.1', 9092, 'SucursalWS', '1', 'on2P2N9skLf3ufdnCHi2kg=='),
    (2, '127.0.0.1', 9093, 'SucursalWS', '2', 'on2P2N9skLf3ufdnCHi2kg=='),
    (3, '127.0.0.1', 9090, 'Servidor', NULL, NULL)
ON CONFLICT DO NOTHING;
INSERT INTO sucursal (sucursalid, nombre, numeroclabe, activa, direccion, telefono, correo, encargado, fechaactualizacion,
                      datosconexionbd_datosconexionbdid, datosws_datoswsid) VALUES
    (1, 'Matriz', '1', true, 'Conocido', '0000000000', 'matriz@prueba.mx', 'Encargado', '2000-01-01', 1, 1),
    (2, 'Dolores', '2', true, 'Conocido', '0000000000', 'dolores@prueba.mx', 'Encargado', '2000-01-01', 2, 2)
ON CONFLICT DO NOTHING;

-- Pantallas con acceso controlado, el rol ROOT con todas y el usuario 'admin' (contraseña 'admin').
INSERT INTO pantalla (id, nombrepantalla) VALUES
    (1, 'JDBitacoraOrden'), (2, 'JDEstadoPago'), (3, 'JDSaldos'), (4, 'SincronizaOrdenEntrada'), (5, 'RenroTia'),
    (6, 'WebServiceServer'), (7, 'JDBitacoraOrdenEntidad'), (8, 'JDOrdenArchivoCSV'), (9, 'JDEntidadEstado'),
    (10, 'SincronizaPagos')
ON CONFLICT DO NOTHING;
INSERT INTO catalogorol (rolid, descripcion) VALUES (1, 'ROOT') ON CONFLICT DO NOTHING;
INSERT INTO catalogorol_pantalla (catalogorol_rolid, pantalla_id)
SELECT 1, p.id FROM pantalla p
WHERE NOT EXISTS (SELECT 1 FROM catalogorol_pantalla cp WHERE cp.catalogorol_rolid = 1 AND cp.pantalla_id = p.id);
INSERT INTO persona (persona_id, nombre) VALUES (1, 'Administrador') ON CONFLICT DO NOTHING;
INSERT INTO usuario (usuarioid, nickname, contrasenia, catalogorol_rolid, persona_persona_id, sucursal_sucursalid)
VALUES (1, 'admin', 'zr9V70Db77nWv5p0qQuo2g==', 1, 1, 1)
ON CONFLICT DO NOTHING;

SELECT setval('entidad_entidadid_seq', (SELECT max(entidadid) FROM entidad));
SELECT setval('catalogo_saldo_catalogo_saldoid_seq', (SELECT max(catalogo_saldoid) FROM catalogo_saldo));
SELECT setval('parametros_parametroid_seq', (SELECT max(parametroid) FROM parametros));
SELECT setval('datosconexionbd_datosconexionbdid_seq', (SELECT max(datosconexionbdid) FROM datosconexionbd));
SELECT setval('datosws_datoswsid_seq', (SELECT max(datoswsid) FROM datosws));
SELECT setval('sucursal_sucursalid_seq', (SELECT max(sucursalid) FROM sucursal));
SELECT setval('pantalla_id_seq', (SELECT max(id) FROM pantalla));
SELECT setval('catalogorol_rolid_seq', (SELECT max(rolid) FROM catalogorol));
SELECT setval('usuario_usuarioid_seq', (SELECT max(usuarioid) FROM usuario));
SELECT setval('persona_seq', greatest((SELECT last_value FROM persona_seq), 1));
